/*
 * Parses a keyword reply in which result is itself an array of objects. On status 200, each
 * object's KeyWord string is collected; otherwise result is stored as the message.
 */
package com.alreza.yuejk.biz.response;

import java.util.ArrayList;
import java.util.List;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 关键词列表 Response
 */
public final class KeywordListResponse extends ApiResponse {
	
	/** 关键词列表 */
	public List<String> keywords = new ArrayList<String>();

	@Override
	public final void parse(JSONObject result) {
		super.parse(result);
		try {
			if (200 == status) {
				JSONArray array = result.optJSONArray("result");
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject rs = array.optJSONObject(i);
						if (rs != null) {
							// optString gives "" when KeyWord is missing, so such an entry still
							// adds an empty keyword.
							keywords.add(rs.optString("KeyWord"));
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
