/*
 * Handles the avatar upload for ClipImageActivity. The onFailure, onSuccess, onCache and onRefresh
 * callbacks all show the server message as a toast, and onFinish dismisses the loading dialog.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.widget.Toast;

import com.alreza.yuejk.biz.callback.UploadAvatarListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ImageUploadResponse;

/**
 * Upload callback; the activity closes with RESULT_OK in onSuccess.
 */
final class ClipImageSubmitCallback extends UploadAvatarListener {
    final ClipImageActivity activity;

    ClipImageSubmitCallback(ClipImageActivity clipImageActivity) {
        activity = clipImageActivity;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(ApiResponse apiResponse) {
        // A failed upload keeps the activity open, and the dialog stays until onFinish runs.
        ImageUploadResponse response = (ImageUploadResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse) {
        ImageUploadResponse response = (ImageUploadResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // The caller that started this activity for a result receives RESULT_OK with no data
        // intent.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    /**
     * 601 and 602 responses only show their message.
     */
    @Override
    public final void onCache(ApiResponse apiResponse) {
        ImageUploadResponse response = (ImageUploadResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRefresh(ApiResponse apiResponse) {
        ImageUploadResponse response = (ImageUploadResponse)apiResponse;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
