/*
 * Request callback whose subclasses must also implement dispatch, which receives an InitResponse.
 */
package com.alreza.yuejk.biz.callback;

import com.alreza.yuejk.biz.response.InitResponse;

public abstract class InitListener implements RequestCallback {
    public abstract void dispatch(InitResponse response);
}
