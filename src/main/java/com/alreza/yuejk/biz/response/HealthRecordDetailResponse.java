/*
 * Builds one HealthRecordDetail from a successful reply's "result" object. It reads the record's
 * id, title and date, then its abnormal indicators, next tips, tags and recommended articles, and
 * finally its status. Each array is read on its own and skipped when it is absent or not an array.
 * Within an array, non-object entries are dropped. A status other than 200 only sets the message.
 * An exception is logged and leaves detail partly filled.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.AbnormalIndicator;
import com.alreza.yuejk.biz.dataobject.Article;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail.NextTip;
import com.alreza.yuejk.biz.dataobject.HealthTag;
import com.alreza.yuejk.biz.dataobject.IndicatorRange;
import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HealthRecordDetailResponse extends ApiResponse
{
    /**
     * Stays null unless a successful reply carries a "result" object.
     */
    public HealthRecordDetail detail;
    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);
        try {
            if (status == 200) {
                JSONObject result = object.optJSONObject("result");
                if (result != null) {
                    // detail is created before any field is read, so a later exception still
                    // leaves it non-null, holding the fields read so far.
                    detail = new HealthRecordDetail();
                    detail.recordId = result.optString("RecordId");
                    detail.title = result.optString("ProjectName");
                    detail.date = result.optString("CreateTime");

                    JSONArray indicators = result.optJSONArray("AbnormalIndicators");
                    if (indicators != null) {
                        for (int i = 0; i < indicators.length(); ++i) {
                            JSONObject indicator = indicators.optJSONObject(i);
                            if (indicator != null) {
                                AbnormalIndicator abnormalIndicator = new AbnormalIndicator();
                                abnormalIndicator.indicatorId = indicator.optString("IndicatorId");
                                abnormalIndicator.name = indicator.optString("IndicatorName");
                                // "Type" goes into valueType here, while
                                // HealthIndicatorListResponse puts the same key into level.
                                abnormalIndicator.valueType = indicator.optInt("Type");
                                abnormalIndicator.attention = indicator.optString("Attention");
                                abnormalIndicator.description = indicator.optString("Description");
                                abnormalIndicator.value = indicator.optString("AbnormalValue");
                                abnormalIndicator.normalValue = indicator.optString("NormalValue");
                                abnormalIndicator.unit = indicator.optString("Unit");

                                // As in HealthIndicatorListResponse, a missing Min or Max becomes
                                // Float.NaN, and range is set only when "Range" is an object.
                                JSONObject range = indicator.optJSONObject("Range");
                                if (range != null) {
                                    IndicatorRange indicatorRange = new IndicatorRange();
                                    indicatorRange.minValue = (float)range.optDouble("Min");
                                    indicatorRange.maxValue = (float)range.optDouble("Max");
                                    abnormalIndicator.range = indicatorRange;
                                }

                                // "Result" goes into trend; a missing key gives 0.
                                abnormalIndicator.trend = indicator.optInt("Result");
                                // Indicators are appended to the list held by detail, in array
                                // order.
                                detail.abnormalIndicators.add(abnormalIndicator);
                            }
                        }
                    }

                    JSONArray nextTips = result.optJSONArray("NextTips");
                    if (nextTips != null) {
                        for (int i = 0; i < nextTips.length(); ++i) {
                            JSONObject tip = nextTips.optJSONObject(i);
                            if (tip != null) {
                                // Each NextTip, the nested type of HealthRecordDetail, keeps
                                // "Title" and "Content" as strings.
                                NextTip nextTip = new NextTip();
                                nextTip.tipTitle = tip.optString("Title");
                                nextTip.tipContent = tip.optString("Content");
                                detail.nextTips.add(nextTip);
                            }
                        }
                    }

                    JSONArray tags = result.optJSONArray("Tags");
                    if (tags != null) {
                        for (int i = 0; i < tags.length(); ++i) {
                            JSONObject tag = tags.optJSONObject(i);
                            if (tag != null) {
                                HealthTag healthTag = new HealthTag();
                                healthTag.tagId = tag.optString("Id");
                                healthTag.tagName = tag.optString("Name");
                                detail.tags.add(healthTag);
                            }
                        }
                    }

                    JSONArray articles = result.optJSONArray("Articles");
                    if (articles != null) {
                        for (int i = 0; i < articles.length(); ++i) {
                            JSONObject article = articles.optJSONObject(i);
                            if (article != null) {
                                Article recommendedArticle = new Article();
                                // Recommended articles carry only an id from "Id" and a title;
                                // other Article fields are left unset.
                                recommendedArticle.articleId = article.optString("Id");
                                recommendedArticle.title = article.optString("Title");
                                detail.articles.add(recommendedArticle);
                            }
                        }
                    }

                    // status is 0 when "Status" is absent.
                    detail.status = result.optInt("Status");
                }
            } else {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
