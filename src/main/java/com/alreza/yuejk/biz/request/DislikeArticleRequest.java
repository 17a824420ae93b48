/*
 * Request for Health/Article action dislike, sending the article id and any reason ids that are
 * set.
 */
package com.alreza.yuejk.biz.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class DislikeArticleRequest extends ApiRequest {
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
		return "dislike";
	}

	public String articleId;
	/**
	 * Raw list; TextUtils.join uses each element's toString when the ids are sent.
	 */
	public List reasonIds = new ArrayList();

	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("articleid", articleId);
		// The reasonid key is left out when the list is empty; ids 3 and 7 are sent as "3,7".
		if (!reasonIds.isEmpty())
			params.put("reasonid", TextUtils.join(",", reasonIds));

		return params;
	}
}
