/*
 * Fills one health record row. It parses the record's creation time into a day number and a month
 * label, loads the project icon, sets the title, and rebuilds the row's content area according to
 * the record status. The adapter creates the holder once per inflated row, and it tags itself onto
 * that view. bind runs again each time the row is recycled, so the content area and the new and
 * unvisited markers are cleared before being set.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.AbnormalIndicator;
import com.alreza.yuejk.biz.dataobject.HealthRecord;
import com.alreza.yuejk.util.ErrorLogger;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class HealthRecordViewHolder {
    final HealthRecordAdapter adapter;
    /**
     * Formats the creation time for the processing tip, with year, month, day, hour and minute in
     * Chinese labels.
     */
    private DateFormat displayFormat;
    private TextView dayOfMonthText;
    private TextView monthOfYearText;
    private TextView projectNameText;
    private ImageView projectIcon;
    /**
     * Reads createTime in the form yyyy-MM-dd HH:mm:ss; any other form throws ParseException and
     * the whole bind is skipped.
     */
    private DateFormat parseFormat;
    /**
     * Container that bind empties and refills with generated views on each call.
     */
    private ViewGroup contentView;
    private View newIcon;
    private View processingIcon;
    private View unvisitedIcon;

    public HealthRecordViewHolder(HealthRecordAdapter adapter, View health_record_list_item_view) {
        this.adapter = adapter;
        parseFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        displayFormat = new SimpleDateFormat("yyyy年M月d日H点m分", Locale.CHINA);
        dayOfMonthText = (TextView)health_record_list_item_view.findViewById(R.id.day_of_month);
        monthOfYearText = (TextView)health_record_list_item_view.findViewById(R.id.month_of_year);
        projectIcon = (ImageView)health_record_list_item_view.findViewById(R.id.project_icon);
        projectNameText = (TextView)health_record_list_item_view.findViewById(R.id.project_name);
        contentView = (ViewGroup)health_record_list_item_view.findViewById(R.id.content_view);
        newIcon = health_record_list_item_view.findViewById(R.id.is_new_icon);
        unvisitedIcon = health_record_list_item_view.findViewById(R.id.unvisited_icon);
        processingIcon = health_record_list_item_view.findViewById(R.id.processing_icon);
        // The adapter reads this tag back to reuse the holder for a recycled row.
        health_record_list_item_view.setTag(this);
    }

    public final void bind(HealthRecord record) {
        try {
            // Parsing comes first, so a bad createTime aborts before any view of the row is
            // touched, and the row keeps the previous record's content.
            Date date = parseFormat.parse(record.createTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            dayOfMonthText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            String moth = "";
            // Calendar.MONTH is zero-based, so one is added before choosing the Chinese numeral. A
            // March date gives 2 + 1 = 3 and the label 三月.
            switch (calendar.get(Calendar.MONTH) + 1) {
                case 1:
                    moth = "一";
                    break;
                case 2:
                    moth = "二";
                    break;
                case 3:
                    moth = "三";
                    break;
                case 4:
                    moth = "四";
                    break;
                case 5:
                    moth = "五";
                    break;
                case 6:
                    moth = "六";
                    break;
                case 7:
                    moth = "七";
                    break;
                case 8:
                    moth = "八";
                    break;
                case 9:
                    moth = "九";
                    break;
                case 10:
                    moth = "十";
                    break;
                case 11:
                    moth = "十一";
                    break;
                case 12:
                    moth = "十二";
                    break;
            }
            monthOfYearText.setText(moth+"月");
            ImageLoader.getInstance().displayImage(record.projectIcon, projectIcon);
            projectNameText.setText(record.title);
            // Both markers are hidden first because a recycled row may still show them from an
            // earlier record; only the abnormal-indicator branch shows them again.
            newIcon.setVisibility(View.GONE);
            unvisitedIcon.setVisibility(View.GONE);
            // Earlier generated views are removed so content does not pile up across rebindings.
            contentView.removeAllViews();
            // One plain text view serves the single-message statuses; the indicator branch adds it
            // only when there are no abnormal indicators.
            TextView text = new TextView(adapter.context);
            text.setTextColor(adapter.context.getResources().getColor(R.color.yjk_input_text_color));
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            // Status 1 shows the processing tip, 2 shows results, and 3 shows an unrecognized
            // notice. Any other value leaves the content area empty and the processing icon as it
            // was.
            switch (record.status) {
                case 1:
                    processingIcon.setVisibility(View.VISIBLE);
                    Resources resources = adapter.context.getResources();
                    // The formatted creation time is the single argument placed into the
                    // processing tip string.
                    Object[] dateArr = new Object[1];
                    dateArr[0] = displayFormat.format(date);
                    text.setText(resources.getString(R.string.yjk_myself_health_record_processing_tip, dateArr));
                    contentView.addView(text);
                    break;
                case 2:
                    processingIcon.setVisibility(View.GONE);
                    // abnormalIndicators must be non-null here, since isEmpty is called on it
                    // directly.
                    if (record.abnormalIndicators.isEmpty()) {
                        text.setText(R.string.yjk_myself_health_record_normal_tip);
                        contentView.addView(text);
                    } else {
                        if (record.isNew) {
                            newIcon.setVisibility(View.VISIBLE);
                        }
                        if (!record.visited) {
                            unvisitedIcon.setVisibility(View.VISIBLE);
                        }
                        //填充健康记录
                        List<AbnormalIndicator> abnormalIndicators = record.abnormalIndicators;
                        Iterator<AbnormalIndicator> iter = abnormalIndicators.iterator();
                        while (iter.hasNext()) {
                            AbnormalIndicator indicator = iter.next();
                            // Each indicator gets its own RelativeLayout, so the fixed ids set on
                            // its two text views only need to be unique within that row.
                            ViewGroup viewGroup = new RelativeLayout(adapter.context);
                            RelativeLayout.LayoutParams params = null;

                            //指标名称
                            TextView indicatorName = new TextView(adapter.context);
                            indicatorName.setId(R.id.abnormal_indicator_name);
                            indicatorName.setTextColor(adapter.context.getResources().getColor(R.color.yjk_input_text_color));
                            indicatorName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            indicatorName.setGravity(Gravity.LEFT);
                            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                            viewGroup.addView(indicatorName, params);

                            //指标值
                            TextView indicatorValue = new TextView(adapter.context);
                            indicatorValue.setId(R.id.abnormal_indicator_value);
                            indicatorValue.setTextColor(adapter.context.getResources().getColor(R.color.yjk_input_text_color));
                            indicatorValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                            indicatorValue.setGravity(Gravity.RIGHT);
                            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            // RIGHT_OF depends on the id given to the name view above. It keeps
                            // the value from overlapping the name while the value stays at the
                            // parent's right edge.
                            params.addRule(RelativeLayout.RIGHT_OF, R.id.abnormal_indicator_name);
                            viewGroup.addView(indicatorValue, params);

                            indicatorName.setText(indicator.name);
                            // Trend 1 appends an up arrow and -1 a down arrow, so value 5.6 with
                            // trend 1 shows 5.6↑. Trend 2 shows the bare value, and any other
                            // trend leaves the value text empty.
                            if (indicator.trend == 1) {
                                indicatorValue.setText(indicator.value + "↑");
                            }

                            if (indicator.trend == -1) {
                                indicatorValue.setText(indicator.value + "↓");
                            }

                            if (indicator.trend == 2) {
                                indicatorValue.setText(indicator.value);
                            }
                            contentView.addView(viewGroup);
                        }
                    }
                    break;
                case 3:
                    processingIcon.setVisibility(View.GONE);
                    text.setText(R.string.yjk_myself_health_record_unrecognized);
                    contentView.addView(text);
                    break;
            }
        } catch (ParseException e) {
            // Only ParseException is caught; it is logged and nothing in the row changes.
            ErrorLogger.log(e);
        }
    }
}
