/*
 * Opens CameraActivity for the tapped crowd, with request code 0. The CrowdInfo stored as the
 * view's tag supplies the crowd ID, and the activity's project ID and name go along as extras; the
 * tag must be a CrowdInfo or the cast fails.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.view.View;

final class CrowdPickerClickListener implements View.OnClickListener {
    final CrowdPickerActivity activity;

    CrowdPickerClickListener(CrowdPickerActivity crowdPickerActivity) {
        activity = crowdPickerActivity;
    }

    @Override
    public final void onClick(View view) {
        CrowdInfo crowdInfo = (CrowdInfo)view.getTag();
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("PROJECT_ID", activity.projectId);
        intent.putExtra("PROJECT_NAME", activity.projectName);
        intent.putExtra("CROWD_ID", crowdInfo.crowdId);
        activity.startActivityForResult(intent, 0);
    }
}
