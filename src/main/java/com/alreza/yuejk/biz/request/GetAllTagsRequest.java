/*
 * Request for Common/Init action getAllTags, optionally filtered by gender.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;
import com.alreza.yuejk.biz.dataobject.Gender;

public class GetAllTagsRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Common";
	}

	@Override
	protected final String getResource() {
		return "Init";
	}

	@Override
	protected final String getAction() {
		return "getAllTags";
	}

	public Gender gender;

	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();

		// A null gender omits the key. Otherwise the enum's ordinal is sent, so reordering
		// Gender's constants changes the number the server receives.
		if (gender != null)
			params.put("gender", gender.ordinal());

		return params;
	}
}
