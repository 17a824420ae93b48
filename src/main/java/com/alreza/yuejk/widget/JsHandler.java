package com.alreza.yuejk.widget;

/**
 * Answers one named call from the page's script in a SimpleWebView; the returned text goes back to
 * the script, and null means no answer.
 */
public interface JsHandler {
    /**
     * Runs on the main thread and has five seconds to answer.
     */
    String handle(JsCall item);
}
