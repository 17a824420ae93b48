/*
 * Receives the outcome of the address-list request and updates the owning screen's pull-to-refresh
 * list and adapter. On success it swaps the whole adapter content for the response's addresses in
 * one batch, then stamps the refresh time. On failure it shows the server message and stops the
 * refresh and load-more spinners. Paging is switched off on both success and failure, so the list
 * is only ever loaded whole.
 */
package com.alreza.yuejk.activity;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetMyAddressListListener;
import com.alreza.yuejk.biz.dataobject.Address;
import com.alreza.yuejk.biz.response.AddressListResponse;
import com.alreza.yuejk.biz.response.ApiResponse;

import java.util.Date;
import java.util.List;

final class AddressListCallback extends GetMyAddressListListener {

    final MyAddressActivity activity;

    AddressListCallback(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFailure(ApiResponse result) {
        AddressListResponse response = (AddressListResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
        // Both spinners are stopped because either a pull-down or a pull-up may have started the
        // request.
        activity.addressList.stopRefresh();
        activity.addressList.stopLoadMore();
        // Disables pull-to-load-more after a failure, so the user can only retry by refreshing.
        activity.addressList.setPullLoadEnable(false);
    }

    @Override
    public void onFinish() {
        activity.addressList.stopRefresh();
        activity.addressList.stopLoadMore();
    }

    @Override
    public void onSuccess(ApiResponse result) {
        AddressListResponse response = (AddressListResponse) result;
        // Clearing first makes each success a full replacement rather than an append.
        activity.adapter.clear();
        // With notifications off, the loop's adds redraw nothing; the single notifyDataSetChanged
        // below redraws once for the whole batch.
        activity.adapter.setNotifyOnChange(false);
        // The raw cast assumes response.addresses holds only Address objects; any other element
        // fails here with ClassCastException.
        for (Address addr : (List<Address>) response.addresses) {
            activity.adapter.add(addr);
        }
        activity.adapter.notifyDataSetChanged();
        // Notifications are turned back on so later remove or add calls from other callbacks
        // refresh the list by themselves.
        activity.adapter.setNotifyOnChange(true);
        activity.addressList.setRefreshTime(MyAddressActivity.timeFormat.format(new Date()));
        // Paging stays off, since the response carries the full list.
        activity.addressList.setPullLoadEnable(false);
    }

    @Override
    public void onCache(ApiResponse result) {
        AddressListResponse response = (AddressListResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRefresh(ApiResponse result) {
        AddressListResponse response = (AddressListResponse) result;
        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
