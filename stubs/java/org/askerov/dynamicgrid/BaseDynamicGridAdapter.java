/*
 * Stand-in for org.askerov.dynamicgrid.BaseDynamicGridAdapter (Alex Askerov's DynamicGrid), which is
 * not served on Maven Central: a small working replacement holding the grid's items in a list that
 * DynamicGridView reorders while a cell is dragged.
 */
package org.askerov.dynamicgrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDynamicGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> items = new ArrayList<Object>();

    protected BaseDynamicGridAdapter(Context context) {
        this.context = context;
    }

    public List getItems() {
        return items;
    }

    public void set(List<?> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void add(Object item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void remove(Object item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    /** Moves the item at from to position to, shifting the ones between. */
    public void reorderItems(int from, int to) {
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Ids follow position here; DynamicGrid gives each item a stable id instead.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
