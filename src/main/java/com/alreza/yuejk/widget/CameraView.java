/*
 * A camera preview surface. The constructor picks a camera controller by API level and reads its
 * supported preview and picture sizes. Once the surface reports its dimensions, surfaceChanged
 * chooses the sizes closest to the surface's aspect ratio, applies them and opens a preview
 * session on the holder; a failed attempt drops that preview size and retries with the rest. The
 * previewing flag follows the preview: opening sets it, handlePictureTaken clears it after a
 * picture, startPreview2 restarts the preview, and destroying the surface releases the camera.
 */
package com.alreza.yuejk.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import camera.lib.core.CameraConfig;
import camera.lib.core.CameraController;
import camera.lib.core.CameraDevice;
import camera.lib.core.CameraProvider;
import camera.lib.core.PictureCallback;

import com.alreza.yuejk.util.CameraSizeHelper;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;

import java.util.List;

public class CameraView extends SurfaceView implements
        SurfaceHolder.Callback {
    private Context context;
    private SurfaceHolder holder;
    private Camera.Size previewSize;
    private Camera.Size pictureSize;
    private List previewSizes;
    private List pictureSizes;

    private int orientation;
    /**
     * Counts how many surfaceChanged calls are currently nested through the failure retry.
     */
    private int reentryDepth = 0;
    private boolean sizesChanged = false;

    private CameraDevice previewSession;
    CameraController camera;
    boolean previewing;
    PictureCallback listener;
    private PreviewCallback previewCallback;
    /**
     * The config is built once per view and is pushed to the active session by setListener.
     */
    private CameraConfig config = CameraConfig.builder()
            .setEventCallback(new CameraEventCallback(this))
            .setPictureCallback(new PictureCallbackAdapter(this));

    public CameraView(Context context) {
        super(context);
        this.context = context;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            int numCams = Camera.getNumberOfCameras();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            // API level 9 and above use newCamera2, older devices use newCamera. The supported
            // size lists are read once here and later shortened in surfaceChanged.
            camera = CameraProvider.newCamera2();
        } else {
            camera = CameraProvider.newCamera();
        }

        previewSizes = camera.getParameters().getSupportedPreviewSizes();
        pictureSizes = camera.getParameters().getSupportedPictureSizes();

        holder = getHolder();
        holder.addCallback(this);
        holder.setFormat(PixelFormat.TRANSPARENT);
        // The push-buffer type is required for camera preview surfaces before Android 3.0 and is
        // ignored on later releases.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        setOnClickListener(new CameraTapListener(this));
    }

    // A picture has been taken, so the camera has stopped its preview.
    static void handlePictureTaken(CameraView view) {
        view.previewing = false;
    }

    public final int getOrientation() {
        return orientation;
    }

    /**
     * The shared config is pushed to the session only while one is open and previewing.
     */
    public final void setListener(PictureCallback callback) {
        this.listener = callback;
        if (this.previewSession != null && this.previewing) {
            this.previewSession.setConfig(config);
        }
    }

    public final boolean isPreviewing() {
        return previewing;
    }

    public final CameraController getCamera() {
        return camera;
    }

    /**
     * Resumes the preview after a picture, once handlePictureTaken has cleared previewing; while
     * already previewing this does nothing.
     */
    public final void startPreview2() {
        if (!this.previewing) {
            this.camera.getCamera().startPreview();

            this.previewing = true;
        }
    }

    /**
     * Release failures are logged and swallowed, so previewing always ends false.
     */
    public final void stopPreview() {
        previewSession = null;
        if (camera != null) {
            try {
                camera.release();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
        previewing = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        reentryDepth++;

        configure:
        {
            try {
                Camera.Parameters p = camera.getParameters();

                if (!sizesChanged) {
                    // The aspect is long side over short side: a 1080×1920 portrait surface gives
                    // 1920/1080 ≈ 1.78, and the same surface in landscape at 1920×1080 also gives
                    // 1.78.
                    float aspect = StatusBarUtils.isPortrait((Activity) context) ? (float) h / w : (float) w / h;
                    previewSize = CameraSizeHelper.getInstance().getOptimalPreviewSize(previewSizes, aspect);
                    pictureSize = CameraSizeHelper.getInstance().getOptimalSize(pictureSizes, aspect);

                    if (sizesChanged && reentryDepth > 1) {
                        break configure;
                    }
                }

                // Any exception from here through openPreview, not only a rejected preview size,
                // sends control to the catch block, which drops the current preview size.
                p.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                p.setPreviewSize(previewSize.width, previewSize.height);
                p.setPictureSize(pictureSize.width, pictureSize.height);

                camera.applyParameters(p);
                // The display orientation is computed after the parameters are applied and is kept
                // for getOrientation.
                orientation = camera.computeDisplayOrientation(((Activity) context).getWindowManager());
                sizesChanged = false;

                // A successful open stores the session and sets previewing, which setListener and
                // startPreview2 check.
                this.previewSession = camera.openPreview(this.holder);
                this.previewing = true;
            } catch (Exception e) {
                ErrorLogger.log(e);
                // drop the failing preview size and retry with the remaining ones
                previewSizes.remove(previewSize);
                previewSize = null;
                // For example, with three preview sizes where every open fails, each nested call
                // removes one size, and the toast appears after the third failure.
                if (previewSizes.size() > 0) {
                    // The nested call recomputes both sizes from the shortened list and opens on
                    // the holder field, so the null holder and zero format are not used.
                    surfaceChanged(null, 0, w, h);
                } else {
                    Toast.makeText(context, "打开相机发生错误", Toast.LENGTH_LONG).show();
                }
            }
        }

        // This runs after success, after failure and after a nested retry returns, so the depth
        // goes back to its value at entry.
        reentryDepth--;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Destroying the surface clears the session and releases the camera.
        stopPreview();
    }

    public void setPreviewCallback(PreviewCallback callback) {
        this.previewCallback = callback;
    }
}
