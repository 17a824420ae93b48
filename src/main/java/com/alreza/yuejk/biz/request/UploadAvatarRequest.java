/*
 * Uploads a new avatar image through Center/User/uploadAvatar as a stream.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

import java.io.InputStream;

public class UploadAvatarRequest extends ApiRequest {

    public InputStream avatar;

    @Override
    protected final String getModule() {
        return "Center";
    }

    @Override
    protected final String getResource() {
        return "User";
    }

    @Override
    protected final String getAction() {
        return "uploadAvatar";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        // RequestParams treats a stream value as a file part, so the request is sent as multipart;
        // the stream is read when the request runs, not here.
        params.put("avatar", avatar);
        return params;
    }

}
