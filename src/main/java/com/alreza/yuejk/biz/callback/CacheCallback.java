package com.alreza.yuejk.biz.callback;

import com.alreza.yuejk.biz.response.ApiResponse;

/**
 * Hooks for the server's session codes: 601 (sign-in required) reaches onRefresh, 602 (session
 * ended; the stored account is cleared first) reaches onCache.
 */
public interface CacheCallback {
    /** Status 602. */
    void onCache(ApiResponse response);

    /** Status 601. */
    void onRefresh(ApiResponse response);
}
