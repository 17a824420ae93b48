package com.alreza.yuejk.activity;

import android.graphics.Bitmap;

import com.alreza.yuejk.util.BitmapUtils;

/**
 * Image-loader listener for the picture to crop; a null bitmap closes the screen.
 */
final class ClipImageLoadListener implements com.b.a.b.f.a_2 {
    final ClipImageActivity activity;

    ClipImageLoadListener(ClipImageActivity clipImageActivity) {
        activity = clipImageActivity;
    }

    @Override
    public final void a() {
        activity.showDefaultLoading();
    }

    @Override
    public final void a(Bitmap bitmap) {
        activity.dismissLoading();
        if (bitmap != null)
        {
            // Applies the source file's stored rotation so the crop view shows the image upright.
            int i = BitmapUtils.readRotation(activity.sourcePath);
            if (i != 0)
            {
                activity.clipLayout.setImageBitmap(BitmapUtils.rotate(bitmap, i));
            } else
            {
                activity.clipLayout.setImageBitmap(bitmap);
            }
        } else
        {
            activity.finish();
        }
    }

    /**
     * Cancelled and failed loads only hide the spinner.
     */
    @Override
    public final void b() {
        activity.dismissLoading();
    }

    @Override
    public final void c() {
        activity.dismissLoading();
    }
}
