/*
 * Decodes the activity's private temp.jpg into a bitmap on the thread that runs it and posts the
 * bitmap to mainHandler as message 1; an IOException is logged and no message is sent.
 */
package com.alreza.yuejk.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.alreza.yuejk.util.ErrorLogger;

import java.io.FileInputStream;
import java.io.IOException;

final class CameraLoadRunnable implements Runnable {
    final CameraActivity activity;

    CameraLoadRunnable(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public final void run() {
        try {
            FileInputStream in = activity.openFileInput("temp.jpg");
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for data it cannot decode, and that null is sent as-is.
            Message.obtain(activity.mainHandler, 1, bitmap).sendToTarget();
        }
        catch (IOException e)
        {
            ErrorLogger.log(e);
        }
    }
}
