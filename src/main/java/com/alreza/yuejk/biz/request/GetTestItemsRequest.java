/*
 * Request for Health/Record action getTestItems, keyed by a project id and a crowd id.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class GetTestItemsRequest extends ApiRequest {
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
		return "getTestItems";
	}

	public String projectId;
	public String crowdId;

	/**
	 * Both ids are put on every call, under the lower-case keys projectid and crowdid.
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("projectid", projectId);
		params.put("crowdid", crowdId);
		return params;
	}
}
