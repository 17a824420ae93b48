/*
 * Request for Health/Article action getDislikeReason, for the article named by articleId.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class GetDislikeReasonsRequest extends ApiRequest {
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
		return "getDislikeReason";
	}

	public String articleId;

	/**
	 * The id goes under "articleid", the same key DislikeArticleRequest uses.
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("articleid", articleId);
		return params;
	}
}
