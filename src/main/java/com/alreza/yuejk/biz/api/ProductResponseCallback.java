package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.HealthRecordDetailListener;
import com.alreza.yuejk.biz.response.HealthRecordDetailResponse;

import org.json.JSONObject;

final class ProductResponseCallback extends com.a.a.a.o {
    final ProjectApi outer;
    final HealthRecordDetailListener listener;
    final HealthRecordDetailResponse response;

    ProductResponseCallback(ProjectApi projectapi, HealthRecordDetailListener healthrecorddetaillistener, HealthRecordDetailResponse healthrecorddetailresponse) {
        outer = projectapi;
        listener = healthrecorddetaillistener;
        response = healthrecorddetailresponse;
    }

    @Override
    public final void a(Throwable throwable) {
        response.setStatus(-202);
        listener.onSuccess(response);
    }

    @Override
    public final void a(JSONObject jsonobject) {

        response.parse(jsonobject);
        switch (response.getStatus()) {
            case 200:
                listener.onFailure(response);
                break;
            case 601:
                listener.onRefresh(response);
                break;
            case 602:
                AppPreferences.getInstance(outer.context).clearAccount();
                listener.onCache(response);
                break;
            default:
                listener.onSuccess(response);
        }

    }

    @Override
    public final void d() {
        listener.onStart();
    }

    @Override
    public final void e() {
        listener.onFinish();
    }
}
