/*
 * Follows the image loader while it loads the picture to crop. A loading dialog shows while it
 * runs and is dismissed on completion, failure or cancellation. A loaded bitmap is turned by the
 * EXIF rotation of the activity's sourcePath before it goes into the clip layout.
 */
package com.alreza.yuejk.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.alreza.yuejk.util.BitmapUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ClipImageLoadListener implements ImageLoadingListener {
    final ClipImageActivity activity;

    ClipImageLoadListener(ClipImageActivity clipImageActivity) {
        activity = clipImageActivity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        activity.showDefaultLoading();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        activity.dismissLoading();
        if (bitmap != null)
        {
            // A rotation of 0 uses the bitmap as loaded; any other value, such as 90, goes through
            // rotateBitmap first.
            int i = BitmapUtils.readExifRotation(activity.sourcePath);
            if (i != 0)
            {
                activity.clipLayout.setImageBitmap(BitmapUtils.rotateBitmap(bitmap, i));
            } else
            {
                activity.clipLayout.setImageBitmap(bitmap);
            }
        } else
        {
            // A completed load without a bitmap closes the activity, while a failed or cancelled
            // load only dismisses the dialog.
            activity.finish();
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.dismissLoading();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
        activity.dismissLoading();
    }
}
