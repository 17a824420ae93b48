/*
 * Parses a paged article list reply. When status is 200, it reads result.Total and turns each
 * object in result.List into an Article. Any other status stores the result string as the message.
 * Missing or non-object parts are skipped, and exceptions are logged.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.biz.dataobject.Article;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章列表 Response
 */
public final class FavoriteListResponse extends ApiResponse {
	
	/** 文章列表 */
	public List<Article> articles;
	
	/** 文章总数 */
	public int total;

	public FavoriteListResponse() {
		super();
		// Created here so that articles is never null, even when parsing fails.
		this.articles = new ArrayList<>();
	}

	@Override
	public final void parse(JSONObject result) {
		super.parse(result);
		try {
			if (200 == status) {
				JSONObject data = result.optJSONObject("result");
				if (data != null) {
					// optInt gives 0 when Total is missing.
					total = data.optInt("Total");
					
					JSONArray array = data.optJSONArray("List");
					if (array != null) {
						for (int i = 0; i < array.length(); i++) {
							JSONObject rs = array.optJSONObject(i);
							if (rs != null) {
								Article article = new Article();
								// The id is read from the key "Article", not an id-named key.
								article.articleId = rs.optString("Article");
								article.title = rs.optString("Title");
								article.coverUrl = rs.optString("CoverUrl");
								article.author = rs.optString("Author");
								article.commentCount = rs.optInt("CommentCount");
								this.articles.add(article);
							}
						}
					}
				}
			} else {
				setMessage(result.optString("result"));
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
