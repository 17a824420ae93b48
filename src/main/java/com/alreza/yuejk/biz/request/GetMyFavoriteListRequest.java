/*
 * Request for Common/Favorite action getMyList, which pages with offset and limit and is filtered
 * by type.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class GetMyFavoriteListRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Common";
	}

	@Override
	protected final String getResource() {
		return "Favorite";
	}

	@Override
	protected final String getAction() {
		return "getMyList";
	}

	/**
	 * There is no default, so if type is never set it is sent as 0.
	 */
	public int type;
	public int offset = 0;
	public int limit = 30;

	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("type", type);
		params.put("offset", offset);
		params.put("limit", limit);
		return params;
	}
}
