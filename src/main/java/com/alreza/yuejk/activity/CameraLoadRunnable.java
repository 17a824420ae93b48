package com.alreza.yuejk.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import com.alreza.yuejk.util.ErrorLogger;

import java.io.FileNotFoundException;

/**
 * Loads temp.jpg and posts it to the main thread as message 1.
 */
final class CameraLoadRunnable implements Runnable {
    final CameraActivity activity;

    CameraLoadRunnable(CameraActivity cameraActivity) {
        activity = cameraActivity;
    }

    @Override
    public final void run() {
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(activity.openFileInput("temp.jpg"));
            // decodeStream may return null for an unreadable file, and the null is still posted.
            Message.obtain(activity.mainHandler, 1, bitmap).sendToTarget();
        }
        catch (FileNotFoundException e)
        {
            // No message is sent when the file is missing, so the main thread gets no result.
            ErrorLogger.log(e);
        }
    }
}
