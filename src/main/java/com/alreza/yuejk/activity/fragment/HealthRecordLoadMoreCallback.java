/*
 * Handles the response to a request for the next page of health records. On success it stores the
 * request's offset as the layout's current offset and appends the page to the adapter. It then
 * stamps the refresh time and decides whether further loading is allowed. Cache and failure
 * results only show the response message, and failure and finish stop the load-more indicator.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetMyRecordListListener;
import com.alreza.yuejk.biz.request.GetMyRecordListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthRecordListResponse;

import java.util.Date;

final class HealthRecordLoadMoreCallback extends GetMyRecordListListener {
    final MyselfFragment.HealthRecordLayout layout;
    final GetMyRecordListRequest pageInfo;
    
    HealthRecordLoadMoreCallback(MyselfFragment.HealthRecordLayout healthRecordlayout, GetMyRecordListRequest pageInfo) {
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
        layout.listView.stopLoadMore();
        Toast.makeText(layout.getContext(), apiResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        HealthRecordListResponse apiResponse = (HealthRecordListResponse) response;
        // The offset is stored before the more-records test, so the test uses the page just
        // received. Offset 10, limit 10 and total 25 gives 20 < 25, so loading stays on; the next
        // page at offset 20 gives 30, so it turns off.
        layout.offset = pageInfo.offset;
        layout.adapter.addRecords(apiResponse.records);
        layout.listView.setRefreshTime(MyselfFragment.timeFormat.format(new Date()));
        layout.listView.setPullLoadEnable(layout.offset + pageInfo.limit < apiResponse.total);
    }

    @Override
    public final void onFinish() {
        layout.listView.stopLoadMore();
    }

    @Override
    public final void onRefresh(ApiResponse response) {
    }
}
