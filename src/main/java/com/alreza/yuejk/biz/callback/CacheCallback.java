package com.alreza.yuejk.biz.callback;

import com.alreza.yuejk.biz.response.ApiResponse;

/**
 * Hooks for a stored response delivered first and a fresh one delivered afterwards.
 */
public interface CacheCallback {
    void onCache(ApiResponse response);

    void onRefresh(ApiResponse response);
}
