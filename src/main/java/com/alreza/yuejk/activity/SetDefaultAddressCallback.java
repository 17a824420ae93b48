/*
 * Handles the request that makes one address the default. A loading dialog spans the request, and
 * failure, cached and refresh responses only show the server message. On success only the
 * in-memory flag of this address changes, and the list redraws.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.SetAddrDefaultListener;
import com.alreza.yuejk.biz.dataobject.Address;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.SetDefaultAddressResponse;

final class SetDefaultAddressCallback extends SetAddrDefaultListener {

    final MyAddressActivity activity;

    /**
     * The same Address instance the adapter holds, so changing it here changes what the row shows.
     */
    final Address           address;

    SetDefaultAddressCallback(MyAddressActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onStart() {
        activity.showLoading(R.string.yjk_my_address_set_default_loading_tip_msg);
    }

    @Override
    public void onFailure(ApiResponse result) {
        SetDefaultAddressResponse response = (SetDefaultAddressResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // Only this address's flag is set. No other entries in the adapter are touched here.
        address.isDefault = true;
        // A flag change is not an add or remove, so the adapter must be told to redraw explicitly.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onCache(ApiResponse result) {
        SetDefaultAddressResponse response = (SetDefaultAddressResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(ApiResponse result) {
        SetDefaultAddressResponse response = (SetDefaultAddressResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
