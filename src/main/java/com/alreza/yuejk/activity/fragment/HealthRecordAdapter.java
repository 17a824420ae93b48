/*
 * Backs the list view of health records. Callbacks append or clear records, and each change
 * notifies the view. getView recycles row views through a HealthRecordViewHolder stored as the
 * row's tag. The row position doubles as the item id, and getRecord and getItem share the same
 * zero-based index.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthRecord;

import java.util.ArrayList;
import java.util.List;

final class HealthRecordAdapter extends BaseAdapter {
    final MyselfFragment fragment;
    /**
     * Used by the view holder to inflate rows, build its text views and read resources.
     */
    Context context;
    /**
     * Holds HealthRecord items; getRecord casts each one when it is read.
     */
    private List records = new ArrayList();

    public HealthRecordAdapter(MyselfFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    public final HealthRecord getRecord(int offset) {
        return (HealthRecord)records.get(offset);
    }

    /**
     * Returns the live list, not a copy, so changes made through it do not call
     * notifyDataSetChanged.
     */
    public final List getRecords() {
        return records;
    }

    public final void addRecords(List records) {
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    public final void clearRecords() {
        records.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return records.size();
    }

    @Override
    public final Object getItem(int offset) {
        return getRecord(offset);
    }

    @Override
    public final long getItemId(int offset) {
        return offset;
    }

    @Override
    public final View getView(int offset, View view, ViewGroup viewGroup) {
        // A new row gets a holder that tags itself onto the view. A recycled row reuses that tag,
        // and bind then repopulates it for the record at this position.
        HealthRecordViewHolder viewHolder = null;
        if (view == null) {
            view = View.inflate(context, R.layout.layout_health_record_list_item, null);
            viewHolder = new HealthRecordViewHolder(this, view);
        } else {
            viewHolder = (HealthRecordViewHolder)view.getTag();
        }
        viewHolder.bind(getRecord(offset));
        return view;
    }
}
