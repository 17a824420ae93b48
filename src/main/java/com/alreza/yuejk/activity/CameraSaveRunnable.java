/*
 * Saves a freshly taken picture on the worker thread that CameraPictureCallback posts it to. The
 * scaled image is turned by the camera view's orientation and written as JPEG at quality 100. On
 * success it sets the activity's pictureTaken, and message 2 then tells mainHandler the step is
 * over whether the write worked or an IOException was logged.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.alreza.yuejk.util.BitmapUtils;
import com.alreza.yuejk.util.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class CameraSaveRunnable implements Runnable {
    final byte[] jpegData;
    final CameraPictureCallback owner;

    CameraSaveRunnable(CameraPictureCallback cameraPictureCallback, byte[] data) {
        owner = cameraPictureCallback;
        jpegData = data;
    }

    @Override
    public final void run() {
        // decode the shot, rotate it to the camera orientation and store it as temp.jpg
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Sample size 1 decodes every pixel; any reduction is left to scaleAndCompress.
            options.inSampleSize = 1;
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapUtils.rotateBitmap(CameraActivity.scaleAndCompress(BitmapFactory.decodeByteArray(jpegData, 0, jpegData.length, options)), owner.activity.cameraView.getOrientation());
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            BitmapUtils.recycleBitmap(bitmap);
            owner.activity.deleteFile("temp.jpg");
            // Appends; since the file was just deleted, the result holds only this image.
            FileOutputStream fileOutputStream = owner.activity.openFileOutput("temp.jpg", Context.MODE_APPEND);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            byteArrayOutputStream.close();
            fileOutputStream.close();
            // Set only after the write and close finish, so a failed save leaves the flag as it
            // was.
            owner.activity.pictureTaken = true;
        }
        catch (IOException e)
        {
            ErrorLogger.log(e);
        }
        Message.obtain(owner.activity.mainHandler, 2).sendToTarget();
    }
}
