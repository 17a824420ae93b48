/*
 * Decodes only the first path in the list, which therefore must not be empty, passes it through
 * CameraActivity.scaleAndCompress, and posts the bitmap to mainHandler as message 1, the same
 * message CameraLoadRunnable sends.
 */
package com.alreza.yuejk.activity;

import android.graphics.Bitmap;
import android.os.Message;

import com.alreza.yuejk.util.BitmapUtils;

import java.util.List;

final class CameraPathLoadRunnable implements Runnable {
    final CameraActivity activity;
    final List paths;

    CameraPathLoadRunnable(CameraActivity cameraActivity, List list) {
        activity = cameraActivity;
        paths = list;
    }

    @Override
    public final void run() {
        Bitmap bitmap = CameraActivity.scaleAndCompress(BitmapUtils.decodeFile((String)paths.get(0)));
        Message.obtain(activity.mainHandler, 1, bitmap).sendToTarget();
    }
}
