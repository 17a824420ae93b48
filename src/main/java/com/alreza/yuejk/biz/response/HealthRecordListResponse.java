/*
 * Reads one page of health records from a successful reply's "result" object. It takes the total
 * count and, for each object in "List", a HealthRecord with its abnormal indicators in short form.
 * A status other than 200 copies "result" into the message. Unlike the sibling responses, parse
 * has no try/catch, so any exception reaches the caller.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.AbnormalIndicator;
import com.alreza.yuejk.biz.dataobject.HealthRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HealthRecordListResponse extends ApiResponse
{
    /**
     * From "Total", 0 when absent; records holds only the entries of this reply.
     */
    public int total;
    public List records = new ArrayList();

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        if (status == 200) {
            JSONObject result = object.optJSONObject("result");
            if (result != null) {
                total = result.optInt("Total");

                JSONArray list = result.optJSONArray("List");
                if (list != null) {
                    for (int i = 0; i < list.length(); ++i) {
                        JSONObject item = list.optJSONObject(i);
                        if (item != null) {
                            HealthRecord record = new HealthRecord();
                            record.recordId = item.optString("RecordId");
                            record.title = item.optString("ProjectName");
                            record.projectIcon = item.optString("ProjectIcon");
                            // IsNew and Visited count as true only when exactly 1; a missing key
                            // or any other value gives false.
                            record.isNew = item.optInt("IsNew") == 1;
                            record.status = item.optInt("Status");
                            record.visited = item.optInt("Visited") == 1;
                            record.createTime = item.optString("CreateTime");

                            JSONArray indicators = item.optJSONArray("AbnormalIndicators");
                            if (indicators != null) {
                                for (int j = 0; j < indicators.length(); ++j) {
                                    JSONObject indicator = indicators.optJSONObject(j);
                                    if (indicator != null) {
                                        AbnormalIndicator abnormalIndicator = new AbnormalIndicator();
                                        // Only name, trend and value are read for each indicator.
                                        // The other AbnormalIndicator fields are left unset,
                                        // unlike in HealthRecordDetailResponse.
                                        abnormalIndicator.name = indicator.optString("IndicatorName");
                                        abnormalIndicator.trend = indicator.optInt("Result");
                                        abnormalIndicator.value = indicator.optString("AbnormalValue");
                                        record.abnormalIndicators.add(abnormalIndicator);
                                    }
                                }
                            }
                            records.add(record);
                        }
                    }
                }
            }
        } else {
            setMessage(object.optString("result"));
        }
    }
}
