package com.alreza.yuejk.biz.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;
import com.alreza.yuejk.biz.dataobject.Gender;
import com.alreza.yuejk.biz.dataobject.HealthTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置设备所属用户.
 */
public class SetUserByDeviceRequest extends ApiRequest {

    /**
     * 性别.
     */
    public Gender gender;

    /**
     * 出生日期.
     */
    public String birthday;

    /**
     * 标签.
     */
    public List<HealthTag> tags = new ArrayList<>();

    /**
     * Together with the resource and action below, this gives the Common/Init/setUserByDevice path
     * that buildUrl signs.
     */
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
        return "setUserByDevice";
    }

    /**
     * Each of the three values is sent only when present, so an empty request carries no keys
     * beyond the signed URL's.
     */
    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        if (gender != null) {
            // The number sent is the enum position, so the order of the Gender constants matters.
            params.put("gender", gender.ordinal());
        }
        if (!TextUtils.isEmpty(birthday)) {
            params.put("birthday", birthday);
        }
        // Tags are reduced to their ids and joined by commas; two tags with ids "3" and "8" give
        // "3,8".
        if (!tags.isEmpty()) {
            List<String> tagIds = new ArrayList<>();
            for (HealthTag tag : tags) {
                tagIds.add(tag.tagId);
            }
            params.put("tags", TextUtils.join(",", tagIds));
        }
        return params;
    }

}
