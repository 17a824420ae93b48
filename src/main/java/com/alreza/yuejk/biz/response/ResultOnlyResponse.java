/*
 * Only statuses other than 200 read anything beyond the base parse: the result string becomes the
 * message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONObject;

/**
 * 数据为字符串或空的 Response
 */
public final class ResultOnlyResponse extends ApiResponse {
	
	@Override
	public final void parse(JSONObject result) {
		super.parse(result);
		try {
			if (200 != status) {
				setMessage(result.optString("result"));
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
	}
}
