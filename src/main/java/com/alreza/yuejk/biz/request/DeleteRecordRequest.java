/*
 * Request for Health/Record action delRecord, naming the record to delete through the recordId
 * field.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class DeleteRecordRequest extends ApiRequest {
	@Override
	protected final String getModule() {
		return "Health";
	}

	@Override
	protected final String getResource() {
		return "Record";
	}

	@Override
	protected final String getAction() {
		return "delRecord";
	}

	public String recordId;

	/**
	 * The field is sent under the key "recordid", not under its Java name.
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("recordid", recordId);
		return params;
	}
}
