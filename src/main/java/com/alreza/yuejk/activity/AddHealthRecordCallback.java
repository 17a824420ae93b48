/*
 * Drives the save request for a new health record from AddHealthRecordActivity: the loading view
 * is shown on start and dismissed on finish, and every response is cast to CreateProjectResponse.
 * Failure, cache and refresh responses all show the response message in a short toast, while
 * success returns the new id to the caller and closes the activity.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.AddRecordListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.CreateProjectResponse;

final class AddHealthRecordCallback extends AddRecordListener {
    final AddHealthRecordActivity activity;

    AddHealthRecordCallback(AddHealthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showLoading(R.string.yjk_add_health_record_save_loading_tip_msg);
    }

    @Override
    public final void onFailure(ApiResponse response) {
        // A response of another type would throw ClassCastException here, and the same holds in
        // the other handlers.
        Toast.makeText(activity, ((CreateProjectResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    /**
     * This callback is where the saved record's id is handed back; onFailure only shows a message.
     */
    @Override
    public final void onSuccess(ApiResponse response) {
        CreateProjectResponse createProjectResponse = (CreateProjectResponse) response;
        Intent data = new Intent();
        data.putExtra("HEALTH_RECORD_ID", createProjectResponse.id);
        // The caller reads the new id from HEALTH_RECORD_ID.
        activity.setResult(Activity.RESULT_OK, data);
        // setResult comes before finish so that this result, not the default RESULT_CANCELED, is
        // delivered to the starting activity.
        activity.finish();
    }

    @Override
    public final void onCache(ApiResponse response) {
        Toast.makeText(activity, ((CreateProjectResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRefresh(ApiResponse response) {
        Toast.makeText(activity, ((CreateProjectResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }
}
