/*
 * Starts CrowdPickerActivity for the project tapped in CameraFragment. It passes the project's id
 * and label as "PROJECT_ID" and "PROJECT_NAME", with request code 0.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import com.alreza.yuejk.activity.CrowdPickerActivity;

import java.util.Map;

final class ProjectClickListener
  implements AdapterView.OnItemClickListener
{
  final CameraFragment fragment;
  final SimpleAdapter adapter;

  ProjectClickListener(CameraFragment paramCameraFragment, SimpleAdapter paramSimpleAdapter)
  {
    this.fragment = paramCameraFragment;
    this.adapter = paramSimpleAdapter;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Each adapter row is a Map whose "id" and "label" values must be Strings. Any other type
    // makes the cast throw ClassCastException, and a missing key passes null.
    Map localMap = (Map)this.adapter.getItem(paramInt);
    Intent localIntent = new Intent(this.fragment.getActivity(), CrowdPickerActivity.class);
    localIntent.putExtra("PROJECT_ID", (String)localMap.get("id"));
    localIntent.putExtra("PROJECT_NAME", (String)localMap.get("label"));
    this.fragment.startActivityForResult(localIntent, 0);
  }
}
