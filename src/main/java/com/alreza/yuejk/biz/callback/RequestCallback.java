package com.alreza.yuejk.biz.callback;

import com.alreza.yuejk.biz.response.ApiResponse;

/**
 * Lifecycle of one API call: start, then success or failure, then finish.
 */
public interface RequestCallback {
    void onStart();

    void onSuccess(ApiResponse response);

    void onFailure(ApiResponse response);

    void onFinish();
}
