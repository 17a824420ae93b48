package com.alreza.yuejk.activity;

import com.alreza.yuejk.R;

/**
 * Receives the captured picture data and starts saving it off the main thread.
 */
final class CameraPictureCallback implements a.a.a.i {
    final CameraActivity activity;

    CameraPictureCallback(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public final void a(byte[] data, a.a.a.h source) {
        // Ignores pictures that arrive after the camera view has gone.
        if (activity.cameraView != null)
        {
            // Switches to the preview page before the slow save starts.
            activity.viewSwitcher.setDisplayedChild(1);
            activity.tipView.setText(R.string.yjk_camera_rotate_picture_tip);
            activity.showLoading(R.string.yjk_camera_processing_tip_msg);
            activity.workHandler.post(new CameraSaveRunnable(this, data));
        }
    }
}
