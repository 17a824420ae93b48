package com.alreza.yuejk;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

import com.b.a.b.e_2;
import com.b.a.b.f_2;
import com.b.a.b.g_2;
import com.b.a.b.i;
import com.alreza.yuejk.util.ErrorLogger;

/**
 * Application subclass that configures the shared image loader once per process and starts error
 * logging. It also holds one Uri that other code can set and read.
 */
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
        // The same resource is used for the placeholder, empty and failure images, and bitmaps
        // decode as RGB_565.
        g_2 config = new i(this).a(
                new e_2().a().b().b(R.color.yjk_image_background_color)
                        .a(R.color.yjk_image_background_color).c(R.color.yjk_image_background_color).a(Bitmap.Config.RGB_565).c()).a();
        // This runs before any image request, so callers of the shared loader find it already
        // configured.
        f_2.a().a(config);
        ErrorLogger.init();
    }
}
