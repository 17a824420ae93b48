/*
 * Opens the edit screen for the address row the user taps, passing the chosen Address and waiting
 * for a result from that screen.
 */
package com.alreza.yuejk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.biz.dataobject.Address;

final class MyAddressItemClickListener implements AdapterView.OnItemClickListener {

    final MyAddressActivity activity;

    MyAddressItemClickListener(MyAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表的position比适配器中的位置大1
        if (0 < position && position <= activity.adapter.getCount()) {
            // For example, position 1 maps to adapter item 0. Position 0 and any position past the
            // last item fail the check above and are ignored.
            Address item = activity.adapter.getItem(position - 1);
            Intent intent = new Intent(activity, ModifyAddressActivity.class);
            intent.putExtra("ACTION", 1);
            intent.putExtra("ADDRESS", item);
            // Request code 1001 and the ACTION value 1 are what the result handler and the edit
            // screen must match.
            activity.startActivityForResult(intent, 1001);
        }
    }

}
