/*
 * Rotates the stored temp.jpg by -90 degrees on the thread that runs it. It decodes the file,
 * rotates the bitmap, re-encodes it as JPEG at quality 100, deletes the old file and writes the
 * new bytes under the same name. Message 2 then goes to mainHandler.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.alreza.yuejk.util.BitmapUtils;
import com.alreza.yuejk.util.ErrorLogger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

final class CameraRotateRunnable implements Runnable {
    final CameraActivity activity;

    CameraRotateRunnable(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public final void run() {
        try {
            FileInputStream in = activity.openFileInput("temp.jpg");
            Bitmap bitmap = BitmapUtils.rotateBitmap(BitmapFactory.decodeStream(in), -90);
            in.close();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            // The bitmap is released once its bytes are in the buffer; only the buffer is used
            // after this.
            BitmapUtils.recycleBitmap(bitmap);
            activity.deleteFile("temp.jpg");
            // Appends, but the preceding delete makes this a full rewrite.
            FileOutputStream fileOutputStream = activity.openFileOutput("temp.jpg", Context.MODE_APPEND);
            fileOutputStream.write(byteArrayOutputStream.toByteArray());
            fileOutputStream.flush();
            byteArrayOutputStream.close();
            fileOutputStream.close();
        }
        catch (IOException e)
        {
            ErrorLogger.log(e);
        }
        // Sent outside the try, so the main thread hears that the step ended both after success
        // and after a logged IOException.
        Message.obtain(activity.mainHandler, 2).sendToTarget();
    }
}
