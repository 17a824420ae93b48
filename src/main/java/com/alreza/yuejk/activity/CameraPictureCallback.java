/*
 * When a picture is taken, switches the view to its second child, shows the rotate tip and a
 * processing dialog, and hands the JPEG bytes to CameraSaveRunnable on workHandler; nothing
 * happens once cameraView is null.
 */
package com.alreza.yuejk.activity;

import com.alreza.yuejk.R;

import camera.lib.core.CameraDevice;
import camera.lib.core.PictureCallback;

final class CameraPictureCallback implements PictureCallback {
    final CameraActivity activity;

    CameraPictureCallback(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public final void onPictureTaken(byte[] data, CameraDevice source) {
        if (activity.cameraView != null)
        {
            activity.viewSwitcher.setDisplayedChild(1);
            activity.tipView.setText(R.string.yjk_camera_rotate_picture_tip);
            activity.showLoading(R.string.yjk_camera_processing_tip_msg);
            activity.workHandler.post(new CameraSaveRunnable(this, data));
        }
    }
}
