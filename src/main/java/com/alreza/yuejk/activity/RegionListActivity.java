/*
 * Lets the user drill down through a region tree in one list whose adapter tracks the current
 * level, from 0 to 2. initViews requests all regions, and RegionListCallback receives them; item
 * clicks go to RegionListItemClickListener, and the selected fields hold the picks made so far.
 * Both the title back button and the hardware back key go through handleBackNavigation, which
 * steps up one level instead of leaving.
 */
package com.alreza.yuejk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.StatusBarUtils;
import com.alreza.yuejk.biz.api.AddressApi;
import com.alreza.yuejk.biz.dataobject.Region;
import com.alreza.yuejk.biz.request.GetAllRegionsRequest;

import java.util.ArrayList;
import java.util.List;

public class RegionListActivity extends BaseActivity {

    List regions = new ArrayList();
    Region selectedProvince;
    Region selectedCity;
    Region selectedDistrict;
    RegionAdapter adapter;

    /**
     * 处理返回导航
     */
    private void handleBackNavigation() {
        // Example: at level 2, back shows selectedProvince.children at level 1; at level 1 it
        // shows the full top-level list at level 0; only at level 0 does the screen close.
        switch (adapter.getLevel()) {
            case 0:
                finish();
                break;
            case 1:
                adapter.setRegions(regions, 0);
                break;
            case 2:
                // Needs selectedProvince to be set before level 2 is reached, since its children
                // are read here.
                adapter.setRegions(selectedProvince.children, 1);
                break;
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();

        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.yjk_main_color));
        setTitleText(R.string.yjk_region_list_title_label);
        showLeftButtonOnly();

        ListView regionList = (ListView) findViewById(R.id.region_list);
        adapter = new RegionAdapter(this, this, new ArrayList());
        regionList.setAdapter(adapter);
        regionList.setOnItemClickListener(new RegionListItemClickListener(this));

        GetAllRegionsRequest request = new GetAllRegionsRequest();
        AddressApi.getInstance(this).getAllRegions(new RegionListCallback(this), request);
    }

    @Override
    protected final void onLeftButtonClick() {
        handleBackNavigation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_region_list);
        initViews();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent evt) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackNavigation();
            return true;
        } else {
            return super.onKeyUp(keyCode, evt);
        }
    }
}
