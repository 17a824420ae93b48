/*
 * Handles the upload of a check record for CameraActivity. A failure dismisses the loading dialog
 * and shows the server message. Cached or refreshed responses only show the message and leave the
 * activity open.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.biz.callback.UploadRecordListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.CheckSubmitResponse;

/**
 * Reports the result of submitting a check; the activity closes with RESULT_OK in onSuccess.
 */
final class CameraSubmitCallback extends UploadRecordListener {
    final CameraActivity activity;

    CameraSubmitCallback(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
        CheckSubmitResponse response = (CheckSubmitResponse)apiResponse;
        // The dialog closes before the message appears; onFinish closes it again.
        activity.dismissLoading();
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        // The caller that started this activity for a result, such as CrowdPickerActivity with
        // request code 0, receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onCache(ApiResponse apiResponse) {
        CheckSubmitResponse response = (CheckSubmitResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRefresh(ApiResponse apiResponse) {
        CheckSubmitResponse response = (CheckSubmitResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
