/*
 * Request for Health/Record action getMyList, which pages with offset and limit.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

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
	/**
	 * Pages default to 15 items here, half the 30 used by the article list.
	 */
	public int limit = 15;

	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("offset", offset);
		params.put("limit", limit);
		return params;
	}
}
