package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.HealthTag;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Tags are filled from a flat array of objects with Id and Name; other entries are skipped.
 */
public final class HealthTagListResponse extends ApiResponse
{
    public List tags = new ArrayList();

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status == 200) {
                // Without an array under "result", tags stays an empty list.
                JSONArray result = object.optJSONArray("result");
                if (result != null) {
                    for (int i = 0; i < result.length(); ++i) {
                        JSONObject item = result.optJSONObject(i);
                        if (item != null) {
                            HealthTag tag = new HealthTag();
                            tag.tagId = item.optString("Id");
                            tag.tagName = item.optString("Name");
                            tags.add(tag);
                        }
                    }
                }
            } else {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
