/*
 * Receives the result of the dislike submission: the loading indicator runs through the popup
 * content view's context, which must be a BaseActivity, failure toasts the server message, and
 * success removes the article's row. Unlike the unfavorite flow, no ArticleRemovedListener is
 * notified.
 */
package com.alreza.yuejk.article;

import android.widget.Toast;

import com.alreza.yuejk.activity.BaseActivity;
import com.alreza.yuejk.biz.callback.DislikeArticleListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ModifyResponse;

final class DislikeSubmitCallback extends DislikeArticleListener {

    final DislikeConfirmListener parent;

    DislikeSubmitCallback(DislikeConfirmListener dislikeConfirmListener) {
        parent = dislikeConfirmListener;
    }

    @Override
    public final void onStart() {
        BaseActivity baseActivity = (BaseActivity) parent.popup.getContentView().getContext();
        baseActivity.showDefaultLoading();
    }

    @Override
    public final void onFailure(ApiResponse response) {
        ModifyResponse modifyResponse = (ModifyResponse) response;
        Toast.makeText(parent.popup.getContentView().getContext(), modifyResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        BaseActivity baseActivity = (BaseActivity) parent.popup.getContentView().getContext();
        baseActivity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // Removes by equals on ArticleItem; if the item is already gone nothing changes.
        parent.popup.adapter.items.remove(parent.article);
        parent.popup.adapter.notifyDataSetChanged();
    }
}
