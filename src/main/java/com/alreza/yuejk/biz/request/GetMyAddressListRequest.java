/*
 * Request for Center/Address action getMyAddr, which pages through the address list with offset
 * and limit.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class GetMyAddressListRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Center";
	}

	@Override
	protected final String getResource() {
		return "Address";
	}

	@Override
	protected final String getAction() {
		return "getMyAddr";
	}

	public int offset = 0;
	/**
	 * The default page size here is 100, larger than the 30 used by the article and favorite
	 * lists.
	 */
	public int limit = 100;

	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("offset", offset);
		params.put("limit", limit);
		return params;
	}
}
