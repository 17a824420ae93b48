/*
 * Stand-in for the camera wrapper library the app was built with (seen under the names
 * camera.lib.core, camera.core.api and a.a.a), which is not served on Maven Central: a small
 * working replacement over android.hardware.Camera with only the members the app calls.
 */
package camera.lib.core;

import android.hardware.Camera;

/** Opens the device camera. */
public final class CameraProvider {
    private CameraProvider() {
    }

    /** Opens the first back-facing camera (API 9 and above), else camera 0. */
    public static CameraController newCamera2() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return new CameraController(Camera.open(id), id);
            }
        }
        return new CameraController(Camera.open(0), 0);
    }

    /** Opens the default camera (older API levels). */
    public static CameraController newCamera() {
        return new CameraController(Camera.open(), 0);
    }
}
