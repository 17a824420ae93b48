/*
 * Request for Passport/User action checkPwd, with the password field as its only parameter.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class CheckPasswordRequest extends ApiRequest {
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
		return "checkPwd";
	}

	public String password;

	/**
	 * The field name and the wire key differ: password is sent as "pwd".
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("pwd", password);
		return params;
	}
}
