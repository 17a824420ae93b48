/*
 * Writes debug and error entries to the Android log under the tag YJK, but only after enable() has
 * been called; until then each call returns without output.
 */
package com.alreza.yuejk.util;

import android.util.Log;

public final class ErrorLogger {
    private static boolean enabled = false;

    public static void enable() {
        enabled = true;
    }

    private static void log(int logLevel, Throwable throwable, String format, Object... args) {
        if (!enabled) {
            return;
        }

        String message = format;
        // Formatting runs only when arguments are given, so a text containing % with no arguments
        // is printed unchanged.
        if (args.length > 0) {
            message = String.format(format, args);
        }
        if (throwable != null) {
            // Without a format, the throwable's own message heads the entry and its stack trace
            // follows.
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        Log.println(logLevel, "YJK", message);
    }

    public static void debug(String format, Object... args) {
        log(Log.DEBUG, null, format, args);
    }

    public static void log(Throwable throwable) {
        log(Log.ERROR, throwable, null);
    }

    public static void errorWithMessage(Throwable throwable, String format, Object... args) {
        log(Log.ERROR, throwable, format, args);
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
