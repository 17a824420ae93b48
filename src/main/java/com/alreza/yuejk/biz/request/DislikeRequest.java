package com.alreza.yuejk.biz.request;

import com.a.a.a.ad;

/**
 * Marks an item as disliked; type tells the server what kind of item it is.
 */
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

    /**
     * The item id is sent under the key "itemid".
     */
    public final ad buildParams() {
        ad params = new ad();
        params.a("itemid", itemId);
        params.a("type", type);
        return params;
    }

}
