package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;
import com.alreza.yuejk.util.PasswordEncoder;

/**
 * Logs in with a name and password.
 */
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

	public final ad buildParams() {
		ad params = new ad();
		params.a("name", name);
		// The password goes through PasswordEncoder before sending, so the server receives the
		// encoded form, not the typed text.
		params.a("pwd", PasswordEncoder.encode(password));
		return params;
	}
}
