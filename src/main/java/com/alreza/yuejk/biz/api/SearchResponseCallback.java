package com.alreza.yuejk.biz.api;

import com.alreza.yuejk.AppPreferences;
import com.alreza.yuejk.biz.callback.CreateProjectListener;
import com.alreza.yuejk.biz.response.CreateProjectResponse;

import org.json.JSONObject;

final class SearchResponseCallback extends com.a.a.a.o {

    final CreateProjectListener listener;
    final CreateProjectResponse response;
    final ProjectApi outer;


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

    SearchResponseCallback(ProjectApi projectapi, CreateProjectListener createprojectlistener, CreateProjectResponse createprojectresponse) {
        outer = projectapi;
        listener = createprojectlistener;
        response = createprojectresponse;
    }
}
