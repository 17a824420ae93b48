/*
 * Receives the full region tree and shows its top level in the picker. A default loading dialog
 * spans the request, and a failure only shows the server message.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetAllRegionsListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.RegionListResponse;

final class RegionListCallback extends GetAllRegionsListener {

    final RegionListActivity activity;

    RegionListCallback(RegionListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showDefaultLoading();
    }

    @Override
    public void onFailure(ApiResponse result) {
        RegionListResponse response = (RegionListResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        RegionListResponse response = (RegionListResponse) result;
        // Appends to the activity's shared list rather than replacing it. That list is the
        // province level the adapter is pointed at.
        activity.regions.addAll(response.regions);
        // Level 0 marks these as provinces, so the next tap is treated as a province choice.
        activity.adapter.setRegions(activity.regions, 0);
    }

}
