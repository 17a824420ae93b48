/*
 * Packs a project id, a crowd id and a map of item ids to values into parameters for
 * Health/Record/addRecord, flattening the map into two comma-joined lists.
 */
package com.alreza.yuejk.biz.request;

import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.alreza.yuejk.util.ErrorLogger;

public class AddRecordRequest extends ApiRequest {

    public String projectId;

    public String crowdId;

    public Map<String, String> items = new HashMap<>();

    @Override
    protected final String getModule() {
        return "Health";
    }

    @Override
    protected final String getResource() {
        return "Record";
    }

    @Override
    protected final String getAction() {
        return "addRecord";
    }

    public final RequestParams buildParams() {
        RequestParams params = new RequestParams();
        params.put("projectid", projectId);
        params.put("crowdid", crowdId);
        List<String> itemIds = new ArrayList<>();
        List<String> itemValues = new ArrayList<>();
        // Ids and values are added in the same pass, so the n-th id pairs with the n-th value even
        // though HashMap order is not fixed.
        for (Map.Entry<String, String> item : items.entrySet()) {
            itemIds.add(item.getKey());
            try {
                // Encoding first turns a comma inside a value into %2C, so it cannot split the
                // joined list; "1,5" is sent as "1%2C5".
                itemValues.add(URLEncoder.encode(item.getValue(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                ErrorLogger.log(e);
            }
        }
        // An empty map sends both keys with empty strings.
        params.put("itemids", TextUtils.join(",", itemIds));
        params.put("itemvalues", TextUtils.join(",", itemValues));
        return params;
    }

}
