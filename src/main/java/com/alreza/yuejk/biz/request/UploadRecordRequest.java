package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

import java.io.InputStream;

/**
 * Uploads a record image for a project and crowd.
 */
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

    /**
     * The image stream is handed to the parameters as is; the caller owns it and must close it.
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("projectid", projectId);
        params.a("crowdid", crowdId);
        params.a("img", img);
        return params;
    }

}
