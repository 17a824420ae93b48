/*
 * Runs a camera screen whose captured or picked photo ends up uploaded as a record for the project
 * and crowd ids received in the intent. onResume builds a fresh CameraView and a full-size preview
 * ImageView at a 4:3 ratio, and onPause removes and nulls both, so every other use of them assumes
 * the activity is resumed. onClick drives flash cycling, the manual or auto-take mode and the
 * rotate, confirm and retake steps, posting heavy work to workHandler. handleMessage acts on
 * message 1 by uploading a bitmap and on message 2 by showing temp.jpg. The pictureTaken flag
 * gates the post-capture buttons and is retained when the activity is recreated.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import camera.lib.core.PictureCallback;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.BitmapUtils;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ProjectApi;
import com.alreza.yuejk.biz.request.UploadRecordRequest;
import com.alreza.yuejk.widget.CameraView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CameraActivity extends BaseActivity {

    /**
     * Read from the intent extras in onCreate and left null when an extra is missing; they are
     * forwarded to AddHealthRecordActivity and copied into the upload request.
     */
    private String projectId;
    private String projectName;
    private String crowdId;

    private ViewGroup rootLayout;
    ViewSwitcher viewSwitcher;
    CheckedTextView takeModeToggle;
    TextView tipView;
    CameraView cameraView;
    private ImageView photoPreview;

    /**
     * Each entry pairs the flash-mode key passed to setFlashMode with the label shown in a toast;
     * list order is the order the flash button cycles through.
     */
    @SuppressWarnings("unchecked")
    private List<Map.Entry<String, String>> flashModes = new ArrayList<>();

    /**
     * Set once a photo is held in temp.jpg and the confirm panel is showing. It is handed back
     * through onRetainCustomNonConfigurationInstance so the state survives the activity being recreated.
     */
    boolean pictureTaken;

    /**
     * Both callbacks are built once with this activity, so the same instances serve every capture
     * and every focus request.
     */
    PictureCallback pictureCallback = new CameraPictureCallback(this);
    private Camera.AutoFocusCallback autoFocusCallback = new CameraAutoFocusListener(this);

    // Scales the bitmap down to at most 3000px on its longer side, then re-encodes it as JPEG.
    static Bitmap scaleAndCompress(Bitmap bitmap) {
        // Only a side above 3000 triggers scaling; a 2000x2500 bitmap skips this block but is
        // still re-encoded below.
        if (bitmap.getWidth() > 3000 || bitmap.getHeight() > 3000) {
            Matrix matrix = new Matrix();
            // The same factor goes to both axes, keeping the aspect ratio: 4000x3000 gets
            // 3000/4000 = 0.75 and becomes 3000x2250, while 2000x4000 takes the else branch, also
            // 0.75, and becomes 1500x3000.
            if (bitmap.getWidth() >= bitmap.getHeight()) {
                matrix.postScale(3000.0F / bitmap.getWidth(), 3000.0F / bitmap.getWidth());
            } else {
                matrix.postScale(3000.0F / bitmap.getHeight(), 3000.0F / bitmap.getHeight());
            }
            Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // The original is handed to recycleBitmap as soon as the scaled copy exists, so only
            // the scaled copy is used from here on.
            BitmapUtils.recycleBitmap(bitmap);
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        // Whichever bitmap is current is passed to recycleBitmap here, so the caller should not
        // reuse its input; the returned bitmap is a new decode of the quality-85 JPEG bytes.
        BitmapUtils.recycleBitmap(bitmap);
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A failure reading the extras is only logged; the ids then stay null and the screen still
        // opens.
        try {
            Intent intent = getIntent();
            projectId = intent.getStringExtra("PROJECT_ID");
            projectName = intent.getStringExtra("PROJECT_NAME");
            crowdId = intent.getStringExtra("CROWD_ID");
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        // A recreated instance, for example after rotation, gets back the Boolean from
        // onRetainCustomNonConfigurationInstance, so onResume can restore the captured photo
        // instead of losing it.
        if (getLastCustomNonConfigurationInstance() != null) {
            pictureTaken = (Boolean) getLastCustomNonConfigurationInstance();
        }

        rootLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_camera, null);

        setContentView(rootLayout);

        // The order on, off, auto is the cycle the flash button follows, wrapping from auto back
        // to on.
        flashModes.add(new AbstractMap.SimpleEntry("on", getString(R.string.yjk_camera_flash_mode_on)));
        flashModes.add(new AbstractMap.SimpleEntry("off", getString(R.string.yjk_camera_flash_mode_off)));
        flashModes.add(new AbstractMap.SimpleEntry("auto", getString(R.string.yjk_camera_flash_mode_auto)));

        initViews();
    }

    @Override
    protected final void initViews() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_camera_header_view_color));

        // Every button routes to this activity's onClick, which dispatches on the view id.
        findViewById(R.id.btn_flashlight).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_filling_mode).setOnClickListener(this);

        viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);
        findViewById(R.id.btn_open_album).setOnClickListener(this);
        findViewById(R.id.btn_take_picture).setOnClickListener(this);

        takeModeToggle = (CheckedTextView) findViewById(R.id.btn_switch_take_mode);
        takeModeToggle.setOnClickListener(this);

        findViewById(R.id.btn_rotate).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_retake).setOnClickListener(this);

        tipView = (TextView) findViewById(R.id.tip_view);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new CameraView and preview are built on every resume because onPause removes and nulls
        // both.
        cameraView = new CameraView(this);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        photoPreview = new ImageView(CameraActivity.this);
        photoPreview.setBackgroundColor(getResources().getColor(android.R.color.black));
        photoPreview.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoPreview.setVisibility(View.INVISIBLE);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Stays 0 when the platform dimension is not found, and the sizing below then ignores the
        // status bar.
        int statusBarHeight = 0;

        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }


        // Portrait: the camera area spans the full width and is 4/3 as tall as it is wide; on a
        // 1080x1920 screen that is 1080x1440.
        if (StatusBarUtils.isPortrait(this)) {
            params.width = metrics.widthPixels;
            params.height = params.width * 4 / 3;
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ABOVE, R.id.view_switcher);

            // Indexes 0 and 1 put the camera and the preview below the layout's other children in
            // drawing order; both share one params object, so the preview covers the camera area
            // exactly.
            rootLayout.addView(cameraView, 0, params);
            rootLayout.addView(photoPreview, 1, params);

            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) viewSwitcher.getLayoutParams();
            // The switcher gets the height left over: with a 1440px camera area, a 1920px screen
            // and a 72px status bar that is 1920 - 1440 - 72 = 408px.
            lp.height = metrics.heightPixels - cameraView.getLayoutParams().height -
                    statusBarHeight;
            viewSwitcher.setLayoutParams(lp);
        } else {
            // Landscape: the camera height is the screen height less the status bar and the width
            // is 4/3 of it, so 1080 - 72 = 1008 tall gives 1344 wide.
            params.height = metrics.heightPixels - statusBarHeight;
            params.width = params.height * 4 / 3;
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params.addRule(RelativeLayout.LEFT_OF, R.id.view_switcher);

            rootLayout.addView(cameraView, 0, params);
            rootLayout.addView(photoPreview, 1, params);

            RelativeLayout.LayoutParams lp =
                    (RelativeLayout.LayoutParams) viewSwitcher.getLayoutParams();
            // The switcher takes the leftover width, 1920 - 1344 = 576px in that example; the
            // status bar is not subtracted because it only takes height.
            lp.width = metrics.widthPixels - cameraView.getLayoutParams().width;
            viewSwitcher.setLayoutParams(lp);
        }

        // Restores the post-capture state: the second switcher child is shown, the live preview is
        // stopped and the saved temp.jpg is decoded into the preview.
        if (pictureTaken) {
            viewSwitcher.setDisplayedChild(1);
            tipView.setText(R.string.yjk_camera_rotate_picture_tip);
            cameraView.getCamera().stopPreview();
            photoPreview.setVisibility(View.VISIBLE);
            try {
                // openFileInput reads from the app's private files directory; a missing or
                // unreadable file is only logged and leaves the visible preview on its black
                // background.
                FileInputStream in = openFileInput("temp.jpg");
                photoPreview.setImageBitmap(BitmapFactory.decodeStream(in));
                in.close();
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After this, cameraView and photoPreview are null until the next onResume, which is why
        // handleMessage checks photoPreview for null.
        cameraView.stopPreview();
        rootLayout.removeView(cameraView);
        rootLayout.removeView(photoPreview);
        photoPreview = null;
        cameraView = null;

        // Pending messages 1 and 2 are dropped so neither an upload nor a preview reload runs
        // while paused.
        mainHandler.removeMessages(2);
        mainHandler.removeMessages(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1001 is the album picker and 1002 the health-record form; other request codes
        // are ignored.
        switch (requestCode) {
            case 1001:
                if (resultCode == RESULT_OK) {
                    // The picker returns the chosen file paths under select_result; an empty list
                    // does nothing, otherwise a loading dialog covers the work posted to
                    // workHandler.
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (!paths.isEmpty()) {
                        showLoading(R.string.yjk_camera_loading_tip_msg);
                        workHandler.post(new CameraPathLoadRunnable(this, paths));
                    }
                }
                break;

            case 1002:
                // A successful form passes its result data straight up to this activity's caller
                // and closes the camera too; result code 2 closes it without setting a result, and
                // any other code returns to the camera.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK, data);
                    finish();
                }

                if (resultCode == 2) {
                    finish();
                }

                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        // Starts at 0 on every click, so the flash cycle falls back to the first entry when no
        // later one is chosen.
        int index = 0;
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;

            case R.id.btn_flashlight:
                try {
                    if (cameraView.getCamera() != null) {
                        Camera.Parameters parameters = cameraView.getCamera().getParameters();
                        if (parameters != null) {
                            List<String> supportedFlashModes = parameters.getSupportedFlashModes();
                            if (supportedFlashModes != null) {
                                String flashMode = parameters.getFlashMode();
                                // Picks the entry after the current mode; the last entry never
                                // matches because of the bound check, so it wraps to 0. Example:
                                // off at index 1 gives auto, auto at index 2 leaves 0 (on), and a
                                // mode outside the list, or null, also gives on.
                                for (int i = 0; i < flashModes.size(); i++) {
                                    if (flashModes.get(i).getKey().equals(flashMode) &&
                                            i < flashModes.size() - 1) {
                                        index = i + 1;
                                        break;
                                    }
                                }

                                String nextFlashMode = flashModes.get(index).getKey();
                                // The mode is applied only when it changes and the device supports
                                // it, yet the toast below shows the chosen label even when nothing
                                // was applied.
                                if (!nextFlashMode.equals(flashMode) && supportedFlashModes.contains(nextFlashMode)) {
                                    parameters.setFlashMode(nextFlashMode);
                                    cameraView.getCamera().applyParameters(parameters);
                                }

                                Toast.makeText(this, flashModes.get(index).getValue(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Throwable e) {
                    // Any camera error while reading or applying parameters is logged and the tap
                    // has no further effect.
                    ErrorLogger.log(e);
                }
                break;

            case R.id.btn_filling_mode:
                intent = new Intent(this, AddHealthRecordActivity.class);
                intent.putExtra("PROJECT_ID", projectId);
                intent.putExtra("PROJECT_NAME", projectName);
                intent.putExtra("CROWD_ID", crowdId);

                // The form's outcome comes back to onActivityResult as request 1002.
                startActivityForResult(intent, 1002);
                break;

            case R.id.btn_open_album:
                intent = new Intent(this, ImagePickerActivity.class);
                intent.putExtra("show_camera", false);
                intent.putExtra("select_count_mode", 0);
                // The picked paths come back to onActivityResult as request 1001.
                startActivityForResult(intent, 1001);
                break;

            case R.id.btn_take_picture:
                // Only registers pictureCallback on the camera view; this activity starts no
                // capture itself.
                cameraView.setListener(pictureCallback);
                break;

            case R.id.btn_switch_take_mode:
                // CheckedTextView does not toggle itself on click, so the state is flipped here;
                // checked means auto-take mode.
                takeModeToggle.setChecked(!takeModeToggle.isChecked());

                if (takeModeToggle.isChecked()) {
                    // Activate auto-take mode.
                    takeModeToggle.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.yjk_camera_btn_mode_auto, 0, 0);
                    takeModeToggle.setText(R.string.yjk_camera_btn_mode_auto);

                    Toast toast = new Toast(this);
                    View autoTakeModeTipView = getLayoutInflater().inflate(
                            R.layout.layout_camera_auto_take_mode_tip, null);
                    toast.setView(autoTakeModeTipView);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.show();

                    // Focusing starts only while the preview runs; after a capture, btn_retake
                    // re-arms it when auto mode is still checked.
                    if (cameraView.isPreviewing()) {
                        cameraView.getCamera().autoFocus(autoFocusCallback);
                    }

                } else {
                    // Activate manual mode.
                    takeModeToggle.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.yjk_camera_btn_mode_manual, 0, 0);
                    takeModeToggle.setText(R.string.yjk_camera_btn_mode_manual);
                    // Manual mode calls autoFocus without a callback, so autoFocusCallback is not
                    // attached; the cast gives the null argument the callback type.
                    cameraView.getCamera().autoFocus((Camera.AutoFocusCallback) null);
                }

                break;

            case R.id.btn_rotate:
                // Rotate and confirm do nothing until a photo is taken; each shows a loading
                // dialog and posts its work to workHandler.
                if (pictureTaken) {
                    showLoading(R.string.yjk_camera_processing_tip_msg);
                    workHandler.post(new CameraRotateRunnable(this));
                }
                break;

            case R.id.btn_confirm:
                if (pictureTaken) {
                    showLoading(R.string.yjk_camera_loading_tip_msg);
                    workHandler.post(new CameraLoadRunnable(this));
                }
                break;

            case R.id.btn_retake:
                // Retake undoes the post-capture state: back to the first switcher child and the
                // live preview restarted through startPreview2.
                viewSwitcher.setDisplayedChild(0);
                tipView.setText(R.string.yjk_camera_take_picture_tip);
                cameraView.startPreview2();

                // In auto-take mode, re-attach the auto focus callback.
                if (takeModeToggle.isChecked()) {
                    cameraView.getCamera().autoFocus(autoFocusCallback);
                }

                // Clearing the image drops the preview's reference to the decoded photo; resetting
                // pictureTaken makes rotate and confirm no-ops again.
                photoPreview.setVisibility(View.INVISIBLE);
                photoPreview.setImageBitmap(null);
                pictureTaken = false;
                break;
        }
    }

    @Override
    protected final void handleMessage(Message msg) {
        // Message 1 carries the Bitmap to upload in obj; message 2 reloads temp.jpg into the
        // preview.
        switch (msg.what) {
            case 1:
                Bitmap bitmap = (Bitmap) msg.obj;

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The bitmap is re-encoded into memory at full JPEG quality 100 and sent as a
                // stream along with the project and crowd ids from the intent.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                UploadRecordRequest request = new UploadRecordRequest();
                request.projectId = projectId;
                request.crowdId = crowdId;
                request.img = new ByteArrayInputStream(out.toByteArray());

                // The upload's outcome is handled by CameraSubmitCallback, not here.
                ProjectApi.getInstance(this).uploadRecord(
                        new CameraSubmitCallback(this), request);
                break;

            case 2:
                // photoPreview is null after onPause, so the reload is skipped then, but the
                // loading dialog is dismissed either way.
                if (photoPreview != null) {
                    try {
                        FileInputStream in = openFileInput("temp.jpg");
                        photoPreview.setImageBitmap(BitmapFactory.decodeStream(in));
                        in.close();
                    } catch (IOException e) {
                        ErrorLogger.log(e);
                    }
                    photoPreview.setVisibility(View.VISIBLE);
                }
                dismissLoading();
                break;
        }
    }

    @Override
    public final Object onRetainCustomNonConfigurationInstance() {
        // The flag is boxed to a Boolean and read back in onCreate of the recreated instance.
        return pictureTaken;
    }
}
