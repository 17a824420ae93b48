/*
 * Converts a successful reply's "result" array into HealthIndicator objects, each with its
 * aliases, options, unit and optional range. Every object entry is read key by key with opt
 * methods, so absent keys yield defaults ("" for strings, 0 for ints) rather than errors.
 * Non-object entries are skipped. A status other than 200 copies "result" into the message. Any
 * exception is logged and stops the loop, keeping the indicators already added.
 */
package com.alreza.yuejk.biz.response;

import android.text.TextUtils;

import com.alreza.yuejk.biz.dataobject.HealthIndicator;
import com.alreza.yuejk.biz.dataobject.IndicatorRange;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HealthIndicatorListResponse extends ApiResponse
{
    public List indicators = new ArrayList();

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
                            HealthIndicator indicator = new HealthIndicator();
                            indicator.indicatorId = item.optString("IndicatorId");
                            indicator.name = item.optString("IndicatorName");
                            indicator.abbr = item.optString("Abbr");

                            // Aliases come as a comma-separated list
                            String aliases = item.optString("Aliases");
                            if (!TextUtils.isEmpty(aliases)) {
                                // Splitting "a, ,b" gives "a", " " and "b". After trimming, the
                                // blank piece is dropped, so aliases receives a and b.
                                String[] causes = TextUtils.split(aliases, ",");
                                for (String cause : causes) {
                                    cause = cause.trim();
                                    if (!TextUtils.isEmpty(cause)) {
                                        indicator.aliases.add(cause);
                                    }
                                }
                            }

                            // "Type" goes into level; a missing key gives 0.
                            indicator.level = item.optInt("Type");
                            // Only Requirement == 1 counts as required; missing or any other value
                            // gives false.
                            indicator.required = item.optInt("Requirement") == 1;
                            indicator.normalValue = item.optString("NormalValue");

                            JSONArray options = item.optJSONArray("Options");
                            if (options != null) {
                                // Only each option's non-empty "Name" is kept, in array order;
                                // options without a name are dropped.
                                for (int j = 0; j < options.length(); ++j) {
                                    JSONObject itemj = options.optJSONObject(j);
                                    if (itemj != null) {
                                        String advice = itemj.optString("Name");
                                        if (!TextUtils.isEmpty(advice)) {
                                            indicator.options.add(advice);
                                        }
                                    }
                                }
                            }

                            indicator.unit = item.optString("Unit");

                            // range is assigned only when "Range" is an object; otherwise it keeps
                            // whatever HealthIndicator gives it.
                            JSONObject range = item.optJSONObject("Range");
                            if (range != null) {
                                IndicatorRange indicatorRange = new IndicatorRange();
                                // optDouble returns NaN for a missing or non-numeric bound, and
                                // the cast keeps it as Float.NaN. A Min of 3.5 becomes 3.5f.
                                indicatorRange.minValue = (float)range.optDouble("Min");
                                indicatorRange.maxValue = (float)range.optDouble("Max");
                                indicator.range = indicatorRange;
                            }

                            indicators.add(indicator);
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
