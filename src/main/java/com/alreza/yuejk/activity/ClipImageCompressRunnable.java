/*
 * Crops the image from the clip layout and narrows it to at most 800 px wide. It then encodes the
 * image as PNG and posts the bytes to mainHandler as a ByteArrayInputStream in a message whose
 * what is 0.
 */
package com.alreza.yuejk.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

final class ClipImageCompressRunnable implements Runnable {
    final ClipImageActivity activity;

    ClipImageCompressRunnable(ClipImageActivity clipImageActivity) {
        activity = clipImageActivity;
    }

    @Override
    public final void run() {
        Bitmap bitmap[] = new Bitmap[1];
        bitmap[0] = activity.clipLayout.clip();
        // scale wide images down to 800 px width
        if (bitmap[0].getWidth() > 800)
        {
            Matrix matrix = new Matrix();
            // Both axes use the same width-based factor, so the aspect ratio is kept: 1600 x 1200
            // scales by 0.5 to 800 x 600.
            matrix.postScale(800F / bitmap[0].getWidth(), 800F / bitmap[0].getWidth());
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap[0], 0, 0, bitmap[0].getWidth(), bitmap[0].getHeight(), matrix, true);
            bitmap[0].recycle();
            bitmap[0] = bitmap1;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap[0].compress(Bitmap.CompressFormat.PNG, 90, byteArrayOutputStream);
        // The bitmap is recycled once it is encoded; only the byte buffer is used from here on.
        bitmap[0].recycle();
        bitmap[0] = null;
        ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
        Message message = new Message();
        message.setTarget(activity.mainHandler);
        message.obj = inputStream;
        message.sendToTarget();
    }
}
