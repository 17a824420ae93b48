/*
 * Turns the server's JSON reply to a record-detail request into calls on one listener. The reply
 * is parsed into the shared response object, and its status picks which listener method runs.
 * Transport failures arrive as status -202.
 */
package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.GetRecordListener;
import com.alreza.yuejk.biz.response.HealthRecordDetailResponse;

import cz.msebera.android.httpclient.Header;
import org.json.JSONObject;

final class GetRecordCallback extends JsonResponseHandler {
    final ProjectApi outer;
    final GetRecordListener listener;
    final HealthRecordDetailResponse response;

    GetRecordCallback(ProjectApi projectapi, GetRecordListener healthrecorddetaillistener, HealthRecordDetailResponse healthrecorddetailresponse) {
        outer = projectapi;
        listener = healthrecorddetaillistener;
        response = healthrecorddetailresponse;
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        // The body is not parsed on this path, so the status is set here before the listener sees
        // the response.
        response.setStatus(-202);
        listener.onFailure(response);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject jsonobject) {

        response.parse(jsonobject);
        switch (response.getStatus()) {
            case 200:
                listener.onSuccess(response);
                break;
            case 601:
                listener.onRefresh(response);
                break;
            case 602:
                // Clearing the stored account first means onCache runs after the preferences no
                // longer hold it.
                AppPreferences.getInstance(outer.context).clearAccount();
                listener.onCache(response);
                break;
            default:
                listener.onFailure(response);
        }

    }

    @Override
    public final void onStart() {
        listener.onStart();
    }

    @Override
    public final void onFinish() {
        listener.onFinish();
    }
}
