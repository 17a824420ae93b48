package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Fetches the dislike reasons offered for one article.
 */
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
	 * The article id is sent under "articleid", even when null.
	 */
	public final ad buildParams() {
		ad params = new ad();
		params.a("articleid", articleId);
		return params;
	}
}
