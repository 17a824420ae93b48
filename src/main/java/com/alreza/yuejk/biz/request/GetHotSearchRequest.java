/*
 * Request for Search/Article action getHotSearch; it adds no parameters of its own.
 */
package com.alreza.yuejk.biz.request;

public class GetHotSearchRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Search";
	}

	@Override
	protected final String getResource() {
		return "Article";
	}

	@Override
	protected final String getAction() {
		return "getHotSearch";
	}
}
