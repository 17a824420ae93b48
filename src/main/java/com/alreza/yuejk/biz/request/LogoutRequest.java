/*
 * Request for Passport/User action logout; it defines no parameters beyond the endpoint names.
 */
package com.alreza.yuejk.biz.request;

public class LogoutRequest extends ApiRequest {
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
		return "logout";
	}
}
