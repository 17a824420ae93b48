package com.alreza.yuejk.activity;

import android.net.Uri;

import com.alreza.yuejk.YJKApplication;

/**
 * Keeps the link SplashActivity was started with on the application object, where MainActivity
 * reads it when created or given a new intent; a start without a link clears any link left from before.
 */
final class DeepLinkHandler {

    /**
     * The uri is stored as given, null included, and replaces any earlier one.
     */
    static void handle(YJKApplication app, Uri uri) {
        app.setUri(uri);
    }
}
