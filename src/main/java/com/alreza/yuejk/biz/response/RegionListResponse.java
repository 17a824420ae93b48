/*
 * Builds a three-level region tree from a successful reply's "result" array. Each top-level Region
 * holds its "Cities", and each city holds its "Areas", all as Region objects with an id and a
 * name. Absent or non-array child lists leave a node without children, and non-object entries at
 * any level are skipped. On a status other than 200, "result" becomes the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.Region;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RegionListResponse extends ApiResponse
{
    /**
     * Holds only the top-level regions; deeper levels are reached through each Region's children
     * list.
     */
    public List regions = new ArrayList();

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
                            Region region = new Region();
                            region.id = item.optString("Id");
                            region.name = item.optString("Name");

                            JSONArray children = item.optJSONArray("Cities");
                            if (children != null) {
                                for (int j = 0; j < children.length(); ++j) {
                                    JSONObject cItem = children.optJSONObject(j);
                                    if (cItem != null) {
                                        Region city = new Region();
                                        city.id = cItem.optString("Id");
                                        city.name = cItem.optString("Name");

                                        JSONArray grandChildren = cItem.optJSONArray("Areas");
                                        if (grandChildren != null) {
                                            // Example: an item with Cities [{Id:c1,
                                            // Areas:[{Id:a1},{Id:a2}]}] gives a region with one
                                            // child city holding two areas.
                                            for (int k = 0; k < grandChildren.length(); ++k) {
                                                JSONObject gcItem = grandChildren.optJSONObject(k);
                                                if (gcItem != null) {
                                                    Region area = new Region();
                                                    area.id = gcItem.optString("Id");
                                                    area.name = gcItem.optString("Name");
                                                    city.children.add(area);
                                                }
                                            }
                                        }
                                        // Each city is attached only after its areas are added,
                                        // and each region only after all its cities.
                                        region.children.add(city);
                                    }
                                }
                            }
                            regions.add(region);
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
