/*
 * Request for Passport/User action login, sending the account name and an encoded password.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;
import com.alreza.yuejk.util.PasswordEncoder;

public class LoginRequest extends ApiRequest {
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
		return "login";
	}

	public String name;
	public String password;

	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("name", name);
		// The raw password field is never put in the params; only the value from
		// PasswordEncoder.encryptWithTimestamp is sent under "pwd".
		params.put("pwd", PasswordEncoder.encryptWithTimestamp(password));
		return params;
	}
}
