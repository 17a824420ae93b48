/*
 * Fetches one health record's detail before the record is opened. onStart and onFinish show and
 * hide the fragment's loading indicator, and failure, cached and refresh replies each toast the
 * server message. On success it marks the record with recordId in the health-record page (pager
 * index 0) as no longer new and as visited, and refreshes that list. It then opens
 * HealthRecordDetailActivity with the detail and request code 1002, which sets that result apart
 * from the 1001 used for the profile screen.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.Intent;
import android.widget.Toast;

import com.alreza.yuejk.activity.HealthRecordDetailActivity;
import com.alreza.yuejk.biz.callback.GetRecordListener;
import com.alreza.yuejk.biz.dataobject.HealthRecord;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthRecordDetailResponse;

import java.util.Iterator;

final class HealthRecordOpenCallback extends GetRecordListener
{
  final MyselfFragment fragment;
  final String recordId;

  HealthRecordOpenCallback(MyselfFragment paramMyselfFragment, String paramString)
  {
    this.fragment = paramMyselfFragment;
    this.recordId = paramString;
  }

  @Override
  public final void onStart()
  {
    this.fragment.showLoading();
  }

  @Override
  public final void onFailure(ApiResponse paramApiResponse)
  {
    HealthRecordDetailResponse localHealthRecordDetailResponse = (HealthRecordDetailResponse)paramApiResponse;
    Toast.makeText(this.fragment.getActivity(), localHealthRecordDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onFinish()
  {
    this.fragment.dismissLoading();
  }

  @Override
  public final void onSuccess(ApiResponse paramApiResponse)
  {
    HealthRecordDetailResponse localHealthRecordDetailResponse = (HealthRecordDetailResponse)paramApiResponse;
    HealthRecordAdapter localHealthRecordAdapter = ((MyselfFragment.HealthRecordLayout)this.fragment.pagerAdapter.pages.get(0)).adapter;
    Iterator localIterator = localHealthRecordAdapter.getRecords().iterator();
    while (localIterator.hasNext())
    {
      HealthRecord localHealthRecord = (HealthRecord)localIterator.next();
      // The loop does not stop at the first hit, so every record with this id is updated and the
      // adapter is notified once for each match.
      if (localHealthRecord.recordId.equals(this.recordId))
      {
        // The record objects are changed in place, and the adapter shows the new state after
        // notifyDataSetChanged; no new list is built.
        localHealthRecord.isNew = false;
        localHealthRecord.visited = true;
        localHealthRecordAdapter.notifyDataSetChanged();
      }
    }
    Intent localIntent = new Intent(this.fragment.getActivity(), HealthRecordDetailActivity.class);
    // The detail travels as an intent extra, so its type has to be one putExtra accepts, such as
    // Serializable or Parcelable.
    localIntent.putExtra("HEALTH_RECORD_DETAIL", localHealthRecordDetailResponse.detail);
    this.fragment.startActivityForResult(localIntent, 1002);
  }

  @Override
  public final void onCache(ApiResponse paramApiResponse)
  {
    HealthRecordDetailResponse localHealthRecordDetailResponse = (HealthRecordDetailResponse)paramApiResponse;
    Toast.makeText(this.fragment.getActivity(), localHealthRecordDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onRefresh(ApiResponse paramApiResponse)
  {
    HealthRecordDetailResponse localHealthRecordDetailResponse = (HealthRecordDetailResponse)paramApiResponse;
    Toast.makeText(this.fragment.getActivity(), localHealthRecordDetailResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }
}
