/*
 * Shows a fixed set of eleven crowd choices for one project, five in a male column and six in a
 * female column. initViews builds a CrowdInfo for each choice, inflates one row per entry and
 * stores the CrowdInfo as the row's tag, with a CrowdPickerClickListener on every row. Any
 * RESULT_OK coming back through onActivityResult is forwarded to this screen's caller with its
 * data, and the screen closes.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.ErrorLogger;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.dataobject.Gender;

import java.util.ArrayList;
import java.util.List;

/**
 * 人群选择页面
 */
public class CrowdPickerActivity extends BaseActivity {

    /**
     * Both come from the intent, and projectName also becomes the title.
     */
    String projectId;
    String projectName;

    /**
     * Filled in initViews and never cleared, so a second call to initViews would add every entry
     * again and duplicate the rows.
     */
    private List<CrowdInfo> crowdItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crowd_picker);

        try {
            Intent intent = getIntent();
            projectId = intent.getStringExtra("PROJECT_ID");
            projectName = intent.getStringExtra("PROJECT_NAME");

            // finish() only marks the activity to close; onCreate goes on and initViews still
            // runs, so the title may be set from an empty or null name.
            if (TextUtils.isEmpty(projectId) || TextUtils.isEmpty(projectName)) {
                finish();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }

        initViews();
    }

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));
        setTitleText(projectName);
        showLeftButtonOnly();

        // Rows are added to these two containers in list order, so the order of the blocks below
        // is the on-screen order within each column.
        final ViewGroup maleList = (ViewGroup) findViewById(R.id.male_list);
        final ViewGroup femaleList = (ViewGroup) findViewById(R.id.female_list);

        CrowdInfo crowdItem = new CrowdInfo(this);
        // Male entries use ids 21, 1, 3, 5 and 7; female entries use 22, 2, 4, 6 and 8 with the
        // same names and age ranges, plus id 10 on its own.
        crowdItem.crowdId = "21";
        crowdItem.name = "成年";
        crowdItem.ageRange = "大于18岁";
        crowdItem.gender = Gender.MALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_male;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "1";
        crowdItem.name = "青少年";
        crowdItem.ageRange = "12岁以上~18岁";
        crowdItem.gender = Gender.MALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_male_4;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "3";
        crowdItem.name = "儿童";
        crowdItem.ageRange = "36周以上~12岁";
        crowdItem.gender = Gender.MALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_male_3;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "5";
        crowdItem.name = "婴儿";
        crowdItem.ageRange = "29天~36周";
        crowdItem.gender = Gender.MALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_male_2;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "7";
        crowdItem.name = "新生儿";
        crowdItem.ageRange = "出生~28天";
        crowdItem.gender = Gender.MALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_male_1;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "22";
        crowdItem.name = "成年";
        crowdItem.ageRange = "大于18岁";
        crowdItem.gender = Gender.FEMALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_female;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "2";
        crowdItem.name = "青少年";
        crowdItem.ageRange = "12岁以上~18岁";
        crowdItem.gender = Gender.FEMALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_female_4;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "4";
        crowdItem.name = "儿童";
        crowdItem.ageRange = "36周以上~12岁";
        crowdItem.gender = Gender.FEMALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_female_3;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "6";
        crowdItem.name = "婴儿";
        crowdItem.ageRange = "29天~36周";
        crowdItem.gender = Gender.FEMALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_female_2;
        crowdItems.add(crowdItem);

        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "8";
        crowdItem.name = "新生儿";
        crowdItem.ageRange = "出生~28天";
        crowdItem.gender = Gender.FEMALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_female_1;
        crowdItems.add(crowdItem);

        // This entry is FEMALE, so it ends up last in the female column.
        crowdItem = new CrowdInfo(this);
        crowdItem.crowdId = "10";
        crowdItem.name = "孕妇";
        crowdItem.ageRange = "怀孕~分娩";
        crowdItem.gender = Gender.FEMALE;
        crowdItem.iconRes = R.drawable.yjk_camera_icon_pregnant_woman;
        crowdItems.add(crowdItem);

        View itemView;
        ImageView icon;
        TextView name;
        TextView ageRange;
        for (CrowdInfo crowd : crowdItems) {
            // With a null parent, the row's XML root layout attributes are not applied; addView
            // below gives it the container's default layout params.
            itemView = getLayoutInflater().inflate(R.layout.layout_crowd_list_item, null);

            icon = (ImageView) itemView.findViewById(R.id.icon);
            icon.setImageResource(crowd.iconRes);

            name = (TextView) itemView.findViewById(R.id.name);
            name.setText(crowd.name);

            ageRange = (TextView) itemView.findViewById(R.id.age_range);
            ageRange.setText(crowd.ageRange);

            // The tag ties a tapped row back to its CrowdInfo, including its crowdId.
            itemView.setTag(crowd);

            // Any gender value other than MALE, including the pregnant-woman entry, goes into the
            // female column.
            if (crowd.gender == Gender.MALE) {
                itemView.setBackgroundResource(R.drawable.yjk_crowd_list_item_male_background);
                maleList.addView(itemView);

            } else {
                itemView.setBackgroundResource(R.drawable.yjk_crowd_list_item_female_background);
                femaleList.addView(itemView);
            }

            // Each row gets its own listener instance, all bound to this activity.
            itemView.setOnClickListener(new CrowdPickerClickListener(this));
        }
    }

    @Override
    protected final void onLeftButtonClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts, and the returned data is forwarded unchanged.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Adds nothing to the base handling; the rows use their own listeners instead.
        super.onClick(v);
    }

}
