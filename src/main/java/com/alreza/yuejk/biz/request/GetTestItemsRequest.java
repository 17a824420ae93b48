package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Fetches test items for one project and one crowd.
 */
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
	 * Both ids are always sent, even when null.
	 */
	public final ad buildParams() {
		ad params = new ad();
		params.a("projectid", projectId);
		params.a("crowdid", crowdId);
		return params;
	}
}
