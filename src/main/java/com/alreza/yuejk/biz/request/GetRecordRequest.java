/*
 * Request for Health/Record action getRecord, which fetches one record by the recordId field.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class GetRecordRequest extends ApiRequest {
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
		return "getRecord";
	}

	public String recordId;

	/**
	 * Uses the same "recordid" key as DeleteRecordRequest.
	 */
	public final RequestParams buildParams() {
		RequestParams params = new RequestParams();
		params.put("recordid", recordId);
		return params;
	}
}
