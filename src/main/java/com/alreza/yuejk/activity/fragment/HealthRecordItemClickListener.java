/*
 * Routes taps on the health record list. Position 0 is ignored, position 1 switches the main
 * activity to the camera tab, and positions from 2 up map to adapter records shifted by two. A
 * record still in status 1 only shows a tip; any other record is opened through the fragment by
 * its id.
 */
package com.alreza.yuejk.activity.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.MainActivity;
import com.alreza.yuejk.biz.dataobject.HealthRecord;
import com.alreza.yuejk.widget.MainTab;

final class HealthRecordItemClickListener implements AdapterView.OnItemClickListener {
    final MyselfFragment.HealthRecordLayout healthRecordLayout;
    final MyselfFragment fragment;
    
    HealthRecordItemClickListener(MyselfFragment.HealthRecordLayout layout, MyselfFragment f) {
        healthRecordLayout = layout;
        fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // The upper bound admits the last record. With 3 records, positions 2 to 4 map to records
        // 0 to 2.
        if (index > 0 && index <= healthRecordLayout.adapter.getCount() + 1) {
            if (index == 1) {
                ((MainActivity) healthRecordLayout.getContext()).switchTab(MainTab.CAMERA);
                return;
            }
            HealthRecord healthRecord = healthRecordLayout.adapter.getRecord(index - 2);
            if (healthRecord.status == 1) {
                Toast.makeText(healthRecordLayout.getContext(), R.string.yjk_myself_health_record_recognizing_tip, Toast.LENGTH_SHORT).show();
            } else {
                MyselfFragment.openHealthRecord(healthRecordLayout.owner, healthRecord.recordId);
            }
        }
    }
}
