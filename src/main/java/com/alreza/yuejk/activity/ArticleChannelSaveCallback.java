/*
 * Reports the result of saving the user's channel list. A loading tip shows while the request
 * runs, and success marks the activity's channelChanged. When built with finish set, it also
 * returns the result and closes the activity. The onCache and onRefresh responses show the server
 * message and open AccountGuideActivity with request code 1001.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SaveChannelsListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UpdateResponse;

final class ArticleChannelSaveCallback extends SaveChannelsListener {
    /**
     * When true, a successful save calls putResult and then finish; a failed save also finishes,
     * but without putResult.
     */
    final boolean finishOnSuccess;
    final ArticleChannelActivity activity;

    ArticleChannelSaveCallback(ArticleChannelActivity articleChannelActivity, boolean finish) {
        activity = articleChannelActivity;
        finishOnSuccess = finish;
    }

    @Override
    public final void onStart() {
        activity.showLoading(R.string.yjk_article_channel_save_loading_tip_msg);
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
        UpdateResponse response = (UpdateResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        if (finishOnSuccess)
        {
            activity.finish();
        }
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // Set before the finish check, so it is recorded on every success whether or not the
        // activity closes.
        activity.channelChanged = true;
        if (finishOnSuccess)
        {
            activity.putResult();
            activity.finish();
        }
    }

    @Override
    public final void onCache(ApiResponse apiResponse) {
        UpdateResponse response = (UpdateResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        activity.startActivityForResult(new Intent(activity, AccountGuideActivity.class), 1001);
    }

    @Override
    public final void onRefresh(ApiResponse apiResponse) {
        UpdateResponse response = (UpdateResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        activity.startActivityForResult(new Intent(activity, AccountGuideActivity.class), 1001);
    }
}
