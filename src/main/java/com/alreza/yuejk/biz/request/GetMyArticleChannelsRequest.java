/*
 * Request for Health/ArticleChannel action getMy; it sends no parameters beyond the endpoint
 * names.
 */
package com.alreza.yuejk.biz.request;

public class GetMyArticleChannelsRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Health";
	}

	@Override
	protected final String getResource() {
		return "ArticleChannel";
	}

	@Override
	protected final String getAction() {
		return "getMy";
	}
}
