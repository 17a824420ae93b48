package com.alreza.yuejk.widget;

import android.view.View;

/**
 * A tap on the preview focuses the camera again.
 */
final class CameraTapListener implements View.OnClickListener {
    final CameraView cameraView;

    CameraTapListener(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void onClick(View v) {
        // autoFocus needs a running preview, so taps before the preview starts or after it stops
        // are ignored.
        if (cameraView.previewing) {
            // A null callback focuses without handling the result.
            cameraView.camera.getCamera().autoFocus(null);
        }
    }
}
