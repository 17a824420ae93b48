/*
 * After a successful autofocus, gives the camera view the activity's picture callback, but only
 * while the take-mode toggle is checked; a failed focus changes nothing.
 */
package com.alreza.yuejk.activity;

import android.hardware.Camera;

final class CameraAutoFocusListener implements Camera.AutoFocusCallback {
    final CameraActivity activity;

    CameraAutoFocusListener(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (success && activity.takeModeToggle.isChecked())
        {
            activity.cameraView.setListener(activity.pictureCallback);
        }
    }
}
