/*
 * Handles the result of deleting one address from the owning screen's list. A loading dialog is
 * shown when the request starts and closed when it finishes. On success the matching entry is
 * removed from the adapter, and a failure or cached/refresh response only shows the server
 * message.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.callback.DeleteAddressListener;
import com.alreza.yuejk.biz.dataobject.Address;
import com.alreza.yuejk.biz.response.ActionResponse;
import com.alreza.yuejk.biz.response.ApiResponse;

final class DeleteAddressCallback extends DeleteAddressListener {

    final MyAddressActivity activity;

    /**
     * The address that was sent for deletion, kept so the success path can remove the same entry
     * locally.
     */
    final Address           address;

    DeleteAddressCallback(MyAddressActivity activity, Address address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onStart() {
        activity.showLoading(R.string.yjk_my_address_del_address_loading_tip_msg);
    }

    @Override
    public void onFailure(ApiResponse result) {
        ActionResponse response = (ActionResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        activity.dismissLoading();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        // ArrayAdapter.remove finds the entry with equals, and its notify-on-change setting,
        // turned back on after each list load, redraws the list. If no entry matches, nothing
        // changes.
        activity.adapter.remove(address);
    }

    @Override
    public void onCache(ApiResponse result) {
        ActionResponse response = (ActionResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(ApiResponse result) {
        ActionResponse response = (ActionResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
