package com.alreza.yuejk.widget;

import java.util.List;

/**
 * One call from the page's script: its arguments (strings) and the name of the script function to
 * call back with a later answer, which may be empty.
 */
public class JsCall {
    /**
     * Each argument as a string, in the script's order; empty when the arguments could not be
     * parsed.
     */
    private final List args;
    private final String callbackName;

    JsCall(List args, String callbackName) {
        this.args = args;
        this.callbackName = callbackName;
    }

    public List getArgs() {
        return args;
    }

    public String getCallbackName() {
        return callbackName;
    }
}
