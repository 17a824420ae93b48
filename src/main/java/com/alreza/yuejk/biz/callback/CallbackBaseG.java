package com.alreza.yuejk.biz.callback;

/**
 * Base for callbacks that receive both the request lifecycle events and the cached-then-refreshed
 * results.
 */
public abstract class CallbackBaseG implements RequestCallback, CacheCallback {
}
