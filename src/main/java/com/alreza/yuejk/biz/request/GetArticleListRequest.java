/*
 * Request for one page of Health/Article getList results for the channel in channelId.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class GetArticleListRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Health";
	}

	@Override
	protected final String getResource() {
		return "Article";
	}

	@Override
	protected final String getAction() {
		return "getList";
	}

	public String channelId;
	/**
	 * Sent under getchannel as the string "1" or "0", not as a boolean.
	 */
	public boolean fetchChannel = false;
	public int offset = 0;
	public int limit = 30;

	/**
	 * All four keys are put on every call, so paging is sent even at its defaults of 0 and 30.
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("channelid", channelId);
		params.put("getchannel", fetchChannel ? "1" : "0");
		params.put("offset", offset);
		params.put("limit", limit);
		return params;
	}
}
