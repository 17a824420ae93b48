/*
 * Request for Health/ArticleChannel action getAll, with no parameters beyond the endpoint names.
 */
package com.alreza.yuejk.biz.request;

public class GetArticleChannelsRequest extends ApiRequest {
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
		return "getAll";
	}
}
