/*
 * Sets up process-wide state when the application starts: it gives the image loader its default
 * display options and turns on error logging. The defaults cache images in memory and on disc,
 * decode to RGB_565, and show the background color while loading, for an empty URI and on failure.
 * It also holds one Uri in memory that any component can set and read through the application
 * object.
 */
package com.alreza.yuejk;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.alreza.yuejk.util.ErrorLogger;

public class YJKApplication extends Application {

    private Uri uri;

    public final Uri getUri() {
        return uri;
    }

    public final void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).defaultDisplayImageOptions(
                new DisplayImageOptions.Builder().cacheInMemory().cacheOnDisc().showImageOnLoading(R.color.yjk_image_background_color)
                        .showImageForEmptyUri(R.color.yjk_image_background_color).showImageOnFail(R.color.yjk_image_background_color).bitmapConfig(Bitmap.Config.RGB_565).build()).build();
        // Must run before any displayImage call; rows pass their own options, which override these
        // defaults.
        ImageLoader.getInstance().init(config);
        ErrorLogger.enable();
    }
}
