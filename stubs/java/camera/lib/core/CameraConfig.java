/*
 * Stand-in for the camera wrapper library the app was built with (seen under the names
 * camera.lib.core, camera.core.api and a.a.a), which is not served on Maven Central: a small
 * working replacement over android.hardware.Camera with only the members the app calls.
 */
package camera.lib.core;

import android.hardware.Camera;

/** The callbacks one picture is taken with: the shutter event and the JPEG data. */
public final class CameraConfig {
    Camera.ShutterCallback eventCallback;
    PictureCallback pictureCallback;

    public static CameraConfig builder() {
        return new CameraConfig();
    }

    public CameraConfig setEventCallback(Camera.ShutterCallback callback) {
        this.eventCallback = callback;
        return this;
    }

    public CameraConfig setPictureCallback(PictureCallback callback) {
        this.pictureCallback = callback;
        return this;
    }
}
