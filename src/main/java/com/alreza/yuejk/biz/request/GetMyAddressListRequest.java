package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Fetches the user's addresses, up to 100 in one page by default.
 */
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
	public int limit = 100;

	public final ad buildParams() {
		ad params = new ad();
		params.a("offset", offset);
		params.a("limit", limit);
		return params;
	}
}
