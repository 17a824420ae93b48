/*
 * Parses the script's JSON argument list into strings and runs the named handler on the main
 * thread. It then waits a bounded time for the answer.
 */
package com.alreza.yuejk.widget;

import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The object the page's script reaches as window.YJKBridge. call(name, argsJson, callbackName) runs
 * the handler added under that name with SimpleWebView.addJsHandler on the main thread (handlers
 * show dialogs) and returns its answer to the script.
 */
final class WebViewBridge {
    final SimpleWebView view;

    WebViewBridge(SimpleWebView view) {
        this.view = view;
        view.addJavascriptInterface(this, "YJKBridge");
    }

    @JavascriptInterface
    public String call(String name, String argsJson, String callbackName) {
        final JsHandler handler = (JsHandler) view.jsHandlers.get(name);
        if (handler == null) {
            return null;
        }
        List args = new ArrayList();
        try {
            // A null or empty argsJson counts as no arguments; bad JSON is logged and leaves the
            // list short.
            JSONArray array = new JSONArray(argsJson == null || argsJson.length() == 0 ? "[]" : argsJson);
            for (int i = 0; i < array.length(); i++) {
                args.add(array.optString(i));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        final JsCall item = new JsCall(args, callbackName);
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return handler.handle(item);
            }
        });
        // On the main thread the task runs directly, because posting it and then waiting would
        // block the very thread that has to run it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            view.post(task);
        }
        try {
            // After 5 seconds, or if the handler throws, the script gets null.
            return task.get(5, TimeUnit.SECONDS);
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
