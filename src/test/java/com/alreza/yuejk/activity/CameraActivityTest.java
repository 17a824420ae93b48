/*
 * Drives the camera screen end to end under Robolectric, once with a photo taken by the emulated
 * camera and once with a photo picked from the album. Each test signs in a fresh account and opens
 * the screen with project extras. It waits for the screen to finish with RESULT_OK, then checks
 * the new record from the main screen. The setup registers one back-facing camera with
 * ShadowCamera so the preview has a camera to open. assertProcessingRecordListed is the shared
 * final check: it expects exactly one record, with status 1 and the title passed as PROJECT_NAME.
 */
package com.alreza.yuejk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.TestSupport;
import com.alreza.yuejk.activity.fragment.CameraFragment;
import com.alreza.yuejk.activity.fragment.MyselfFragment;
import com.alreza.yuejk.biz.dataobject.HealthRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/** The camera screen: photograph a test sheet or pick a photo from the album, and upload it as a record in processing. */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {

    /**
     * Shared by the tests and helpers for intents, the content resolver and permission grants.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshInstall() throws Exception {
        TestSupport.freshInstall();
        // Without this camera info, Camera.getNumberOfCameras under Robolectric reports no camera,
        // so the activity would have no back camera at id 0 to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void photographRetakeRotateAndUploadShowsTheRecordInProcessing() throws Exception {
        TestSupport.signInNewAccount(app);
        CameraActivity camera = open();
        // The surface callback is fired by hand with a 480 by 640 portrait size, and isPreviewing
        // is asserted right after, so the preview has to start from this callback.
        camera.cameraView.surfaceChanged(camera.cameraView.getHolder(), 0, 480, 640);   // the surface appears
        assertTrue(camera.cameraView.isPreviewing());

        // Child 1 of the view switcher is the page reviewing the shot, and child 0 is the live
        // preview.
        camera.findViewById(R.id.btn_take_picture).performClick();
        TestSupport.await(() -> camera.pictureTaken);
        assertEquals(1, camera.viewSwitcher.getDisplayedChild());
        // Retake must both flip back to child 0 and restart the preview, as the next two
        // assertions check.
        camera.findViewById(R.id.btn_retake).performClick();
        assertEquals(0, camera.viewSwitcher.getDisplayedChild());
        assertTrue(camera.cameraView.isPreviewing());
        camera.findViewById(R.id.btn_take_picture).performClick();
        TestSupport.await(() -> camera.pictureTaken);
        // The shot is rotated before confirming, so the upload runs on a rotated image.
        camera.findViewById(R.id.btn_rotate).performClick();
        camera.findViewById(R.id.btn_confirm).performClick();
        TestSupport.await(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertProcessingRecordListed();
    }

    @Test
    public void albumPhotoIsUploadedAsARecordInProcessing() throws Exception {
        TestSupport.signInNewAccount(app);
        // The photo is stored and the read permission granted before the camera screen opens.
        storePhoto();
        CameraActivity camera = open();
        camera.findViewById(R.id.btn_open_album).performClick();
        Intent album = shadowOf(camera).getNextStartedActivity();
        ImagePickerActivity picker = Robolectric.buildActivity(ImagePickerActivity.class, album).setup().get();
        // The grid is taken as child 0 of the image_grid fragment's root view.
        GridView grid = (GridView) ((ViewGroup) picker.getSupportFragmentManager().findFragmentById(R.id.image_grid).getView()).getChildAt(0);
        // One cell matches the single photo that storePhoto put in the media store.
        assertEquals(1, grid.getCount());   // no camera cell: the album only
        // No row view is passed; only position 0 and id 0 pick the first photo.
        grid.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        // receiveResult hands the picker's result code and intent to the camera's
        // onActivityResult, matched to the album intent it started, because the two activities
        // were built separately.
        shadowOf(camera).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TestSupport.await(camera::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertProcessingRecordListed();
    }

    /** A photo in the device's media store, as the camera app leaves it. */
    private void storePhoto() throws Exception {
        // A 40 by 30 blank bitmap is compressed to JPEG at quality 90, and its byte count fills
        // the SIZE column.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "strip.jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.SIZE, jpeg.size());
        // The insert only creates the row; the DATA column then gives the file path the picker
        // will read, so the JPEG bytes are written there.
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor row = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            File file = new File(row.getString(0));
            // The parent directory may not exist yet, and Files.write would throw without it.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), jpeg.toByteArray());
        }
        // Granted last, once the photo exists, so the album sees the stored row when it queries.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
    }

    private CameraActivity open() {
        // The expected record title comes from PROJECT_NAME; the project and crowd ids go with the
        // upload.
        Intent intent = new Intent(app, CameraActivity.class)
                .putExtra("PROJECT_ID", "25").putExtra("PROJECT_NAME", "尿常规").putExtra("CROWD_ID", "22");
        return Robolectric.buildActivity(CameraActivity.class, intent).setup().get();
    }

    /** The result reaches the Camera tab, which shows the Myself tab's records: the new one, in processing. */
    private void assertProcessingRecordListed() {
        // A new main screen is built, and the camera tab's list is clicked at position 2, with id
        // 2.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tab_bar_item_camera).performClick();
        CameraFragment tab = (CameraFragment) main.getSupportFragmentManager().findFragmentById(R.id.camera_fragment);
        ((ListView) tab.getView().findViewById(R.id.item_list)).performItemClick(null, 2, 2);
        // The activity started by that click is answered with RESULT_OK and no data.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, null);
        MyselfFragment myself = (MyselfFragment) main.getSupportFragmentManager().findFragmentById(R.id.myself_fragment);
        ListView records = (ListView) myself.getView().findViewById(R.id.health_record_list);
        // Header and footer rows are subtracted, so only record rows count, and exactly one is
        // expected.
        TestSupport.await(() -> records.getCount() - records.getHeaderViewsCount() - records.getFooterViewsCount() == 1);
        // The first record sits right after the header rows, at index getHeaderViewsCount.
        HealthRecord record = (HealthRecord) records.getItemAtPosition(records.getHeaderViewsCount());
        assertEquals(1, record.status);
        assertEquals("尿常规", record.title);
    }
}
