package com.alreza.yuejk.biz.api;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Base of the api classes' answer handlers. Every failed request, whatever its body (JSON object,
 * JSON array or text that is no JSON), reaches onFailure(int, Header[], Throwable, JSONObject),
 * which reports status -202.
 */
abstract class JsonResponseHandler extends JsonHttpResponseHandler {

    /**
     * Final, so subclasses can override only the JSONObject variant. An array body is dropped and
     * null passed on.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }

    /**
     * A body that is not JSON arrives here as text. The text is discarded and only the throwable
     * is passed on.
     */
    @Override
    public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        onFailure(statusCode, headers, throwable, (JSONObject) null);
    }
}
