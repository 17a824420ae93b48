/*
 * Base for parsed server replies: it holds a status code and turns it into user-facing text.
 * Subclasses add their own codes to the map and read the reply's result field.
 */
package com.alreza.yuejk.biz.response;

import android.text.TextUtils;
import android.util.SparseArray;

import org.json.JSONObject;

public abstract class ApiResponse {
	protected int status;
	protected SparseArray messageMap;
	protected String message;

	public ApiResponse() {
		// Starts at -202, so a response that is never parsed reports the connection-failure text.
		status = -202;
		messageMap = new SparseArray();
		messageMap.put(200, "成功");
		messageMap.put(301, "成功");
		messageMap.put(-201, "网络连接不可用，请检查网络设置");
		messageMap.put(-202, "网络连接失败，请检查网络设置");
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setMessage(String message) {
		this.message = message;
	}

	public void parse(JSONObject jsonObject) {
		if (jsonObject != null)
			status = jsonObject.optInt("status", -202);
	}

	public final String getMessage() {
		// A non-empty explicit message wins. Otherwise the status is looked up, and an unknown
		// status such as 500 falls back to the -202 text.
		if (!TextUtils.isEmpty(message))
			return message;
		else if (messageMap.get(status) != null)
			return (String) messageMap.get(status);
		else
			return (String) messageMap.get(-202);
	}
}
