/*
 * Shows a fixed three-row list built from parallel arrays of ids, icons, titles and descriptions,
 * bound with a SimpleAdapter, with row clicks handled by ProjectClickListener. When any started
 * activity returns RESULT_OK, it switches MainActivity to the MYSELF tab. The arguments it passes
 * carry HEALTH_RECORD_UPDATED and, if given, HEALTH_RECORD_ID. These are the keys that
 * MyselfFragment's HealthRecordLayout.loadPage reads to reload its list and open that record.
 */
package com.alreza.yuejk.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;
import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.widget.MainTab;
import com.alreza.yuejk.widget.SelectPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraFragment extends FragmentSupport implements View.OnClickListener {
    /**
     * The four arrays are parallel: index i of each describes the same row, so they must keep the
     * same length and order.
     */
    private int[] itemDescriptions;
    private String[] itemIds;
    private int[] itemIcons;
    private List items;
    private View moreButton;
    private int[] itemTitles;

    public CameraFragment() {
        this.items = new ArrayList();
        this.itemIds = new String[]{"1", "48", "25"};
        this.itemIcons = new int[]{R.drawable.yjk_camera_icon_blood, R.drawable.yjk_camera_icon_liver, R.drawable.yjk_camera_icon_urine};
        this.itemTitles = new int[]{R.string.yjk_camera_item_blood, R.string.yjk_camera_item_liver, R.string.yjk_camera_item_urine};
        this.itemDescriptions = new int[]{R.string.yjk_camera_item_blood_desc, R.string.yjk_camera_item_liver_desc, R.string.yjk_camera_item_urine_desc};
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater(savedInstanceState).inflate(R.layout.fragment_camera, container, false);
        this.moreButton = view.findViewById(R.id.title_btn_more);
        this.moreButton.setOnClickListener(this);
        ListView listView = (ListView) view.findViewById(R.id.item_list);
        // The footer is added before setAdapter, and isSelectable is false, so tapping it does not
        // count as an item click.
        listView.addFooterView(inflater.inflate(R.layout.layout_camera_list_footer, null), null, false);
        // index advances in step with the for-each over itemIds, and it picks the matching icon,
        // title and description for each id.
        int index = 0;
        // A recreated view builds the list again, so the rows of the earlier view are dropped first.
        this.items.clear();
        for (String id : this.itemIds) {
            Map item = new HashMap();
            item.put("id", id);
            item.put("icon", this.itemIcons[index]);
            item.put("label", getResources().getString(this.itemTitles[index]));
            item.put("desc", getResources().getString(this.itemDescriptions[index]));
            this.items.add(item);
            index++;
        }
        // Only icon, label and desc are bound to views; id stays in each row map, and the click
        // listener gets this adapter to read it.
        SimpleAdapter simpleadapter = new SimpleAdapter(getActivity(), this.items,
                R.layout.layout_camera_list_item, new String[]{"icon", "label", "desc"}, new int[]{R.id.item_icon, R.id.item_label, R.id.item_desc});
        listView.setAdapter(simpleadapter);
        listView.setOnItemClickListener(new ProjectClickListener(this, simpleadapter));
        return view;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so any RESULT_OK switches tabs; with no data, only the
        // updated flag is sent and no record id.
        if (resultCode == Activity.RESULT_OK) {
            Bundle args = new Bundle();
            args.putBoolean("HEALTH_RECORD_UPDATED", true);
            if (data != null) {
                args.putString("HEALTH_RECORD_ID", data.getStringExtra("HEALTH_RECORD_ID"));
            }
            ((MainActivity) getActivity()).switchTab(MainTab.MYSELF, args);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_more:
                new SelectPopup(getActivity(), 0).showAsDropDown(this.moreButton);
            default:
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause bracket the visible time of this screen.
        MobclickAgent.onPageStart("CameraScreen");
    }

    @Override
    public final void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CameraScreen");
    }
}
