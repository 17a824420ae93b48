package com.alreza.yuejk.widget;

import android.hardware.Camera;

/**
 * Shutter event of a picture taken by a CameraView; the view needs no work at that moment.
 */
final class CameraEventCallback implements Camera.ShutterCallback {
    final CameraView cameraView;

    CameraEventCallback(CameraView cameraView) {
        this.cameraView = cameraView;
    }

    @Override
    public final void onShutter() {
    }
}
