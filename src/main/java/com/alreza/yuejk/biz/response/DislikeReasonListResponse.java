/*
 * Builds the reasons list from a successful reply's "result" array, one DislikeArticleReason per
 * object entry. Other statuses set the message from "result" instead. An exception is logged and
 * stops parsing, keeping the reasons already added.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.DislikeArticleReason;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DislikeReasonListResponse extends ApiResponse
{
    /**
     * Stays empty on a non-200 status, or when "result" is absent or is not an array.
     */
    public List reasons = new ArrayList();

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status == 200) {
                JSONArray result = object.optJSONArray("result");
                if (result != null) {
                    for (int i = 0; i < result.length(); ++i) {
                        JSONObject item = result.optJSONObject(i);
                        if (item != null) {
                            DislikeArticleReason reason = new DislikeArticleReason();
                            // "Id" feeds reasonId and "Name" feeds reasonText; absent keys give
                            // empty strings.
                            reason.reasonId = item.optString("Id");
                            reason.reasonText = item.optString("Name");
                            reasons.add(reason);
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
