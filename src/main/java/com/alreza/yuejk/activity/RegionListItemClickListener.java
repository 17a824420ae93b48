/*
 * Walks the region tree in three taps: province, then city, then district. Each choice is stored
 * on the activity and replaces the list with the chosen region's children. The district tap
 * returns all three choices to the caller and closes the picker.
 */
package com.alreza.yuejk.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.biz.dataobject.Region;

final class RegionListItemClickListener implements AdapterView.OnItemClickListener {

    final RegionListActivity activity;

    RegionListItemClickListener(RegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the adapter index, with no header offset.
        Region item = activity.adapter.getItem(position);
        switch (activity.adapter.getLevel()) {
            case 0:
                activity.selectedProvince = item;
                // Level 1 tells the next tap that the list now holds cities.
                activity.adapter.setRegions(activity.selectedProvince.children, 1);
                break;
            case 1:
                activity.selectedCity = item;
                activity.adapter.setRegions(activity.selectedCity.children, 2);
                break;
            case 2:
                activity.selectedDistrict = item;
                // This Intent is only the result carrier, so it needs no target component.
                Intent intent = new Intent();
                intent.putExtra("SELECTED_PROVINCE", activity.selectedProvince);
                intent.putExtra("SELECTED_CITY", activity.selectedCity);
                intent.putExtra("SELECTED_AREA", activity.selectedDistrict);
                // The result must be set before finish() for the caller to receive it. Any level
                // other than 0, 1 or 2 falls through the switch and does nothing.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
        }
    }

}
