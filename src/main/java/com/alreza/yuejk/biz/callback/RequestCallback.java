package com.alreza.yuejk.biz.callback;

import com.alreza.yuejk.biz.response.ApiResponse;

/**
 * Lifecycle of one API call: start, then success or failure, then finish.
 */
public interface RequestCallback {
    void onStart();

    /** Status 200. */
    void onSuccess(ApiResponse response);

    /** Any other status, a local check (-101..-104), no network (-201) or a failed request (-202). */
    void onFailure(ApiResponse response);

    void onFinish();
}
