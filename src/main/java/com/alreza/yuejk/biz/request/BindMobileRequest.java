/*
 * Request for the Passport module's User resource, action bindMobile, with one parameter: the code
 * field, sent under the key "code".
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class BindMobileRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Passport";
	}

	@Override
	protected final String getResource() {
		return "User";
	}

	@Override
	protected final String getAction() {
		return "bindMobile";
	}

	/**
	 * 验证码
	 */
	public String code;

	/**
	 * Each call builds new params from the field's current value.
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("code", code);
		return params;
	}
}
