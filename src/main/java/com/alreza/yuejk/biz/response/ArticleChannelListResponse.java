/*
 * Turns a successful reply's "result" array into ArticleChannel objects in the channels list. On
 * any other status it keeps "result" as the message instead. A parse error is logged, and whatever
 * was added before the failure stays in the list.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArticleChannelListResponse extends ApiResponse
{
    /**
     * Filled in array order; stays empty when "result" is missing or is not an array.
     */
    public List channels = new ArrayList();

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
                        // Entries that are not objects are skipped, so channels can be shorter
                        // than the array.
                        if (item != null) {
                            ArticleChannel channel = new ArticleChannel();
                            channel.channelId = item.optString("Id");
                            channel.channelName = item.optString("Name");
                            channels.add(channel);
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
