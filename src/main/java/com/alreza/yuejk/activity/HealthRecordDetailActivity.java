/*
 * Builds a read-only detail screen for one health record taken from an intent extra, and closes at
 * once if the extra is absent. The title joins the record title with its timestamp reformatted as
 * a Chinese date, or falls back to the bare title when parsing fails. For statuses other than 0
 * and 1, it inflates one row per abnormal indicator and at the same time builds one styled
 * description text from them. Next tips, tags and articles follow, and each section is hidden when
 * its list is empty. Clicks on close, the popup button, tags and articles are handled by listener
 * objects that receive this activity, and deleteRecord reads the same recordDetail field.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.ProjectApi;
import com.alreza.yuejk.biz.request.DeleteRecordRequest;
import com.alreza.yuejk.biz.dataobject.AbnormalIndicator;
import com.alreza.yuejk.biz.dataobject.Article;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail;
import com.alreza.yuejk.biz.dataobject.HealthRecordDetail.NextTip;
import com.alreza.yuejk.biz.dataobject.HealthTag;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one health record passed in the intent; the status picks between a status icon and a full
 * breakdown of abnormal indicators, next tips, tags and articles.
 */
public class HealthRecordDetailActivity extends BaseActivity {
    /**
     * Set in onCreate from the intent extra and read by initViews and deleteRecord, so it must be
     * non-null before either runs.
     */
    HealthRecordDetail recordDetail;

    // Sends the delete request for the shown record, identified by its id.
    static void deleteRecord(HealthRecordDetailActivity activity) {
        DeleteRecordRequest request = new DeleteRecordRequest();
        request.recordId = activity.recordDetail.recordId;
        ProjectApi.getInstance(activity).deleteRecord(new DeleteRecordCallback(activity), request);
    }

    @Override
    protected final void initViews() {
        // The title views are looked up here as ImageViews and super.initViews is not called, so
        // this method wires the whole title bar itself.
        TextView label = (TextView) findViewById(R.id.title_label);
        ImageView leftButton = (ImageView) findViewById(R.id.title_btn_left);
        ImageView rightButton = (ImageView) findViewById(R.id.title_btn_right);

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));

        // Single-letter M and d print no leading zeros, so a parsed month 03 and day 07 show as
        // 3月7日.
        DateFormat format = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
        try {
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            // The stored string must match the pattern yyyy-MM-dd HH:mm:ss exactly for the
            // formatted title to be used.
            Date date = parser.parse(recordDetail.date);
            label.setText(String.format("%s（%s）", recordDetail.title, format.format(date)));
        } catch (Exception e) {
            label.setText(recordDetail.title);
            ErrorLogger.log(e);
        }

        leftButton.setOnClickListener(new CloseClickListener(this));
        // The popup listener gets the right button as well as the activity.
        rightButton.setOnClickListener(new PopupClickListener(this, rightButton));

        ViewSwitcher viewSwitcher = (ViewSwitcher) findViewById(R.id.view_switcher);

        ImageView statusIcon = (ImageView) findViewById(R.id.status_icon);
        ViewGroup indicators = (ViewGroup) findViewById(R.id.abnormal_indicators);
        TextView description = (TextView) findViewById(R.id.description);

        View nextTipsWrapper = findViewById(R.id.next_tips_wrapper);
        TextView nextTips = (TextView) findViewById(R.id.next_tips);

        View tagsAndArticlesWrapper = findViewById(R.id.tags_and_articles_wrapper);
        ViewGroup tagsWrapper = (ViewGroup) findViewById(R.id.tags);
        ViewGroup articlesWrapper = (ViewGroup) findViewById(R.id.articles);

        // Status 0 and 1 show only the second child of the switcher with an icon; any other status
        // builds the detail view.
        switch (recordDetail.status) {
            case 0:
                viewSwitcher.setDisplayedChild(1);
                statusIcon.setImageResource(R.drawable.yjk_health_record_detail_unrecognized);
                break;

            case 1:
                viewSwitcher.setDisplayedChild(1);
                statusIcon.setImageResource(R.drawable.yjk_health_record_detail_normal);
                break;

            default:
                // Accumulates one text for all indicators: each one adds a styled status prefix,
                // then its styled description.
                SpannableStringBuilder sb = new SpannableStringBuilder();
                for (int i = 0; i < recordDetail.abnormalIndicators.size(); i++) {
                    AbnormalIndicator abnormalIndicator = (AbnormalIndicator) recordDetail.abnormalIndicators.get(i);
                    // Stays empty when the value lies inside the range or there is no range, so
                    // such rows add no prefix and only a zero-length span.
                    String status = "";
                    // value type 1: numeric indicator with an optional normal range
                    if (abnormalIndicator.valueType == 1) {
                        ViewGroup indicator = (ViewGroup) View
                                .inflate(this, R.layout.layout_number_abnormal_indicator, null);
                        TextView indicatorTitle = (TextView) indicator.findViewById(R.id.title);
                        indicatorTitle.setText(String.format("%1$s: %2$s%3$s", abnormalIndicator.name,
                                abnormalIndicator.value, TextUtils.isEmpty(abnormalIndicator.unit) ? ""
                                : " " + abnormalIndicator.unit));
                        TextView low = (TextView) indicator.findViewById(R.id.low_range);
                        TextView normal = (TextView) indicator.findViewById(R.id.normal_range);
                        TextView high = (TextView) indicator.findViewById(R.id.high_range);
                        View lowStatus = indicator.findViewById(R.id.my_indicator_status_low);
                        View highStatus = indicator.findViewById(R.id.my_indicator_status_high);
                        if (abnormalIndicator.range != null) {
                            low.setText("<" + abnormalIndicator.range.minValue);
                            normal.setText(abnormalIndicator.range.minValue + "~" + abnormalIndicator.range.maxValue);
                            high.setText(">" + abnormalIndicator.range.maxValue);

                            // The value must parse as a float. For example, value 7.2 with range
                            // 3.9~6.1 takes the first branch, shows the high marker and hides the
                            // low one.
                            float value = Float.parseFloat(abnormalIndicator.value);
                            // A value equal to a bound matches neither test, so both markers keep
                            // their layout visibility and status stays empty.
                            if (value > abnormalIndicator.range.maxValue) {
                                highStatus.setVisibility(View.VISIBLE);
                                lowStatus.setVisibility(View.INVISIBLE);
                                status = abnormalIndicator.name + "升高：";
                            }
                            if (value < abnormalIndicator.range.minValue) {
                                lowStatus.setVisibility(View.VISIBLE);
                                highStatus.setVisibility(View.INVISIBLE);
                                status = abnormalIndicator.name + "降低：";
                            }
                        } else {
                            low.setText("N/A");
                            normal.setText("N/A");
                            high.setText("N/A");
                            lowStatus.setVisibility(View.INVISIBLE);
                            highStatus.setVisibility(View.INVISIBLE);
                        }

                        indicators.addView(indicator);
                    } else {
                        ViewGroup indicator = (ViewGroup) View
                                .inflate(this, R.layout.layout_text_abnormal_indicator, null);
                        TextView indicatorTitle = (TextView) indicator.findViewById(R.id.title);
                        indicatorTitle.setText(abnormalIndicator.name + ": ");
                        TextView normal = (TextView) indicator.findViewById(R.id.normal_value);
                        TextView abnormal = (TextView) indicator.findViewById(R.id.abnormal_value);
                        normal.setText(TextUtils.isEmpty(abnormalIndicator.normalValue) ? "N/A"
                                : abnormalIndicator.normalValue);
                        abnormal.setText(abnormalIndicator.value);

                        indicators.addView(indicator);

                        status = abnormalIndicator.name + "异常：";
                    }

                    sb.append(status);
                    // The span covers only the text just appended. With an empty builder and a
                    // four-character status it runs from 0 to 4, and the description span below
                    // likewise needs a non-null description.
                    sb.setSpan(new TextAppearanceSpan(this,
                                    R.style.HealthRecordDetail_AbnormalStatus),
                                    sb.length() - status.length(),
                                    sb.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                    sb.append(abnormalIndicator.description);
                    sb.setSpan(new TextAppearanceSpan(this,
                                    R.style.HealthRecordDetail_AbnormalDesc),
                                    sb.length() - abnormalIndicator.description.length(),
                                    sb.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );


                    // Dividers and blank-line separators go only between indicators, so three
                    // indicators get two of each.
                    if (i < recordDetail.abnormalIndicators.size() - 1) {
                        View divider = new View(this);
                        divider.setBackgroundColor(getResources().getColor(R.color.yjk_list_divider_color));
                        indicators.addView(divider, new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                NetworkUtils.dpToPx(this, 1.0F)
                        ));

                        sb.append("\n\n");
                    }
                }
                // Set even when there are no indicators, in which case the description is empty.
                description.setText(sb);

                // nextTips, tags and articles must be non-null lists; an empty list hides its
                // section.
                if (recordDetail.nextTips.isEmpty()) {
                    nextTipsWrapper.setVisibility(View.GONE);
                } else {
                    nextTipsWrapper.setVisibility(View.VISIBLE);
                    sb = new SpannableStringBuilder();
                    for (int i = 0; i < recordDetail.nextTips.size(); i++) {
                        NextTip nextTip = (NextTip) recordDetail.nextTips.get(i);
                        // The full-width colon is part of the title span, so it takes the
                        // tip-title style.
                        String title = nextTip.tipTitle + "：";
                        sb.append(title);
                        sb.setSpan(new TextAppearanceSpan(this, R.style.HealthRecordDetail_TipTitle),
                                        sb.length() - title.length(),
                                        sb.length(),
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        sb.append(nextTip.tipContent);
                        sb.setSpan(new TextAppearanceSpan(this, R.style.HealthRecordDetail_TipContent),
                                        sb.length() - nextTip.tipContent.length(),
                                        sb.length(),
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );

                        if (i < recordDetail.nextTips.size() - 1) {
                            sb.append("\n\n");
                        }
                    }
                    nextTips.setText(sb);
                }

                // The shared wrapper hides only when both lists are empty; after that, each inner
                // section is shown or hidden on its own.
                if (recordDetail.tags.isEmpty() && recordDetail.articles.isEmpty()) {
                    tagsAndArticlesWrapper.setVisibility(View.GONE);
                } else {
                    tagsAndArticlesWrapper.setVisibility(View.VISIBLE);

                    if (recordDetail.tags.isEmpty()) {
                        tagsWrapper.setVisibility(View.GONE);
                    } else {
                        tagsWrapper.setVisibility(View.VISIBLE);
                        // Each tag's text view carries its HealthTag through setTag, and every tag
                        // gets a listener built with this activity.
                        for (HealthTag tag : (List<HealthTag>) recordDetail.tags) {
                            View tagView = View.inflate(this, R.layout.layout_health_record_detail_tag, null);
                            TextView textView = (TextView) tagView.findViewById(R.id.tag);
                            textView.setText(tag.tagName);
                            textView.setTag(tag);
                            textView.setOnClickListener(new SearchTagClickListener(this));
                            tagView.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            ));
                            tagsWrapper.addView(tagView);
                        }
                    }

                    if (recordDetail.articles.isEmpty()) {
                        articlesWrapper.setVisibility(View.GONE);
                    } else {
                        articlesWrapper.setVisibility(View.VISIBLE);

                        // A leading divider separates articles from tags only when the tag section
                        // is showing.
                        if (tagsWrapper.getVisibility() == View.VISIBLE) {
                            View divider = new View(this);
                            divider.setBackgroundColor(getResources().getColor(R.color.yjk_list_divider_color));
                            articlesWrapper.addView(divider, new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    NetworkUtils.dpToPx(this, 1.0F)
                            ));
                        }

                        // Article rows are built in code with the list selector background,
                        // vertical padding from the default padding dimension and 16sp text, and
                        // each keeps its Article as the view tag.
                        for (int i = 0; i < recordDetail.articles.size(); i++) {
                            Article article = (Article) recordDetail.articles.get(i);
                            TextView textView = new TextView(this);
                            textView.setBackgroundResource(R.drawable.yjk_list_selector);
                            textView.setClickable(true);
                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            final int padding = getResources().getDimensionPixelSize(R.dimen.yjk_default_padding);
                            textView.setPadding(0, padding, 0, padding);
                            textView.setTextColor(getResources().getColor(R.color.yjk_health_record_detail_main_text_color));
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            textView.setText(article.title);
                            textView.setTag(article);
                            textView.setOnClickListener(new ArticleClickListener(this));

                            articlesWrapper.addView(textView);

                            // As with indicators, dividers go only between articles, never after
                            // the last one.
                            if (i < recordDetail.articles.size() - 1) {
                                View divider = new View(this);
                                divider.setBackgroundColor(getResources().getColor(R.color.yjk_list_divider_color));
                                articlesWrapper.addView(divider, new LinearLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        NetworkUtils.dpToPx(this, 1.0F)
                                ));
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_health_record_detail);

        // finish does not stop the method, so the return is what keeps initViews from running on a
        // missing record.
        try {
            recordDetail = getIntent().getParcelableExtra("HEALTH_RECORD_DETAIL");
            if (recordDetail == null) {
                finish();
                return;
            }
        } catch (Throwable ignored) {
            ErrorLogger.log(ignored);
        }

        initViews();
    }
}
