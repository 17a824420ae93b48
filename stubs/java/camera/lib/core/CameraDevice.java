/*
 * Stand-in for the camera wrapper library the app was built with (seen under the names
 * camera.lib.core, camera.core.api and a.a.a), which is not served on Maven Central: a small
 * working replacement over android.hardware.Camera with only the members the app calls.
 */
package camera.lib.core;

import android.hardware.Camera;

/** An open preview session; handing it a config takes one picture with that config's callbacks. */
public final class CameraDevice {
    private final Camera camera;

    CameraDevice(Camera camera) {
        this.camera = camera;
    }

    public void setConfig(final CameraConfig config) {
        camera.takePicture(config.eventCallback, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                if (config.pictureCallback != null) {
                    config.pictureCallback.onPictureTaken(data, CameraDevice.this);
                }
            }
        });
    }
}
