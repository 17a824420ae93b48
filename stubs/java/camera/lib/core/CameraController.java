/*
 * Stand-in for the camera wrapper library the app was built with (seen under the names
 * camera.lib.core, camera.core.api and a.a.a), which is not served on Maven Central: a small
 * working replacement over android.hardware.Camera with only the members the app calls.
 */
package camera.lib.core;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/** One opened camera: its parameters, its preview and its auto focus. */
public final class CameraController {
    private final Camera camera;
    private final int cameraId;

    CameraController(Camera camera, int cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }

    public Camera getCamera() {
        return camera;
    }

    public Camera.Parameters getParameters() {
        return camera.getParameters();
    }

    public void applyParameters(Camera.Parameters parameters) {
        camera.setParameters(parameters);
    }

    /** Turns the preview to match the display and returns the degrees a picture must be turned by. */
    public int computeDisplayOrientation(WindowManager windowManager) {
        int degrees = 0;
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
        return result;
    }

    public CameraDevice openPreview(SurfaceHolder holder) throws IOException {
        camera.setPreviewDisplay(holder);
        camera.startPreview();
        return new CameraDevice(camera);
    }

    public void stopPreview() {
        camera.stopPreview();
    }

    /** Starts an auto focus that reports to the callback; null cancels a running one. */
    public void autoFocus(Camera.AutoFocusCallback callback) {
        if (callback != null) {
            camera.autoFocus(callback);
        } else {
            camera.cancelAutoFocus();
        }
    }

    public void release() {
        camera.release();
    }
}
