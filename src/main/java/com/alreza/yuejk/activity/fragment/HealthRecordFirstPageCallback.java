/*
 * Handles the response to the first-page request for the health record list. On success it
 * replaces the adapter's records with the returned page and stamps the refresh time. It enables
 * pull-to-load only while more records remain, and scrolls back to the top when the list is not
 * empty. Cache and failure results only show the response message, and failure and finish both
 * stop the load-more indicator.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetMyRecordListListener;
import com.alreza.yuejk.biz.request.GetMyRecordListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthRecordListResponse;

import java.util.Date;

final class HealthRecordFirstPageCallback extends GetMyRecordListListener {
    final MyselfFragment.HealthRecordLayout layout;
    /**
     * The request that produced this response; its limit is the page size used in the more-records
     * test.
     */
    final GetMyRecordListRequest pageInfo;
    
    HealthRecordFirstPageCallback(MyselfFragment.HealthRecordLayout healthRecordlayout, GetMyRecordListRequest pageInfo) {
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
        MyselfFragment.HealthRecordLayout.markLoaded(layout);
        layout.adapter.clearRecords();
        layout.adapter.addRecords(apiResponse.records);
        layout.listView.setRefreshTime(MyselfFragment.timeFormat.format(new Date()));
        // Pull-to-load stays on while the loaded range ends before the total. For example, offset
        // 0 with limit 10 and total 25 gives 10 < 25, so it is on; with total 8 it turns off.
        layout.listView.setPullLoadEnable(layout.offset + pageInfo.limit < apiResponse.total);
        if (!layout.adapter.isEmpty()) {
            layout.listView.smoothScrollToPosition(0);
        }
    }

    @Override
    public final void onFinish() {
        layout.listView.stopLoadMore();
    }

    @Override
    public final void onRefresh(ApiResponse response) {
    }
}
