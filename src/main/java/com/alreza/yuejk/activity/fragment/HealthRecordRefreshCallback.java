/*
 * Handles the response to a pull-to-refresh of the health record list. On success it replaces all
 * adapter records with the returned page and stamps the refresh time, leaving the layout's offset
 * as it is, unlike the load-more path. Cache and failure results only show the response message.
 * Failure and finish stop the refresh indicator rather than the load-more one.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetMyRecordListListener;
import com.alreza.yuejk.biz.request.GetMyRecordListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthRecordListResponse;

import java.util.Date;

final class HealthRecordRefreshCallback extends GetMyRecordListListener {
    final MyselfFragment.HealthRecordLayout layout;
    final GetMyRecordListRequest pageInfo;
    
    HealthRecordRefreshCallback(MyselfFragment.HealthRecordLayout healthRecordlayout, GetMyRecordListRequest pageInfo) {
        this.layout = healthRecordlayout;
        this.pageInfo = pageInfo;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onCache(ApiResponse response) {
        HealthRecordListResponse apiResponse = (HealthRecordListResponse) response;
        Toast.makeText(layout.getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onFailure(ApiResponse response) {
        HealthRecordListResponse apiResponse = (HealthRecordListResponse) response;
        layout.listView.stopRefresh();
        Toast.makeText(layout.getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public final void onSuccess(ApiResponse response) {
        HealthRecordListResponse apiResponse = (HealthRecordListResponse) response;
        layout.adapter.clearRecords();
        layout.adapter.addRecords(apiResponse.records);
        layout.listView.setRefreshTime(MyselfFragment.timeFormat.format(new Date()));
        // The test pairs whatever offset the layout already holds with this request's limit. A
        // held offset of 0, limit 10 and total 5 gives 10 < 5, which is false, so loading more is
        // turned off.
        layout.listView.setPullLoadEnable(layout.offset + pageInfo.limit < apiResponse.total);
    }

    @Override
    public final void onFinish() {
        layout.listView.stopRefresh();
    }

    @Override
    public final void onRefresh(ApiResponse response) {
    }
}
