/*
 * Request for Center/Address action delAddr, naming the address to delete through the addressId
 * field.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class DeleteAddressRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Center";
	}

	@Override
	protected final String getResource() {
		return "Address";
	}

	@Override
	protected final String getAction() {
		return "delAddr";
	}

	public String addressId;

	/**
	 * The field is sent under the key "addrid", not under its Java name.
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("addrid", addressId);
		return params;
	}
}
