package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Fetches one page of the user's own records, 15 per page by default.
 */
public class GetMyRecordListRequest extends ApiRequest {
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
		return "getMyList";
	}

	public int offset = 0;
	public int limit = 15;

	public final ad buildParams() {
		ad params = new ad();
		params.a("offset", offset);
		params.a("limit", limit);
		return params;
	}
}
