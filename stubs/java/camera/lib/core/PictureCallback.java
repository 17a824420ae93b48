/*
 * Stand-in for the camera wrapper library the app was built with (seen under the names
 * camera.lib.core, camera.core.api and a.a.a), which is not served on Maven Central: a small
 * working replacement over android.hardware.Camera with only the members the app calls.
 */
package camera.lib.core;

/** Receives the JPEG bytes of a picture taken through a CameraDevice. */
public interface PictureCallback {
    void onPictureTaken(byte[] jpeg, CameraDevice source);
}
