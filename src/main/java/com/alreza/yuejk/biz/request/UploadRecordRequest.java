/*
 * Uploads a record image for a project and crowd through Health/Record/uploadRecord.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

import java.io.InputStream;

public class UploadRecordRequest extends ApiRequest {

    public String projectId;

    public String crowdId;

    public InputStream img;

    @Override
    protected final String getModule() {
        return "Health";
    }

    @Override
    protected final String getResource() {
        return "Record";
    }

    @Override
    protected final String getAction() {
        return "uploadRecord";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("projectid", projectId);
        params.put("crowdid", crowdId);
        // The image stream becomes a file part and is read when the request runs, so the caller
        // must keep it open until then.
        params.put("img", img);
        return params;
    }

}
