/*
 * Sends Common/Favorite/dislike for one content item, identified by itemId, with a numeric type.
 */
package com.alreza.yuejk.biz.request;

import com.loopj.android.http.RequestParams;

public class DislikeRequest extends ApiRequest {

    // 内容id
    public String itemId;

    public int type;

    @Override
    protected final String getModule() {
        return "Common";
    }

    @Override
    protected final String getResource() {
        return "Favorite";
    }

    @Override
    protected final String getAction() {
        return "dislike";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("itemid", itemId);
        // The type goes out as its decimal number, with no range check here.
        params.put("type", type);
        return params;
    }

}
