package com.alreza.yuejk.biz.callback;

/**
 * Base for callbacks that receive both the request lifecycle events and the server's session
 * codes 601 and 602.
 */
public abstract class GetMyAddressListListener implements RequestCallback, CacheCallback {
}
