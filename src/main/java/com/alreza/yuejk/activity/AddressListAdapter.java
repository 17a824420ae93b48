/*
 * Supplies the address list with one row per Address, inflating the row layout only when no
 * recycled view is offered and otherwise reusing the view holder kept in the row's tag. The
 * callbacks that hold the owning activity fill and change its contents.
 */
package com.alreza.yuejk.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.Address;

import java.util.List;

final class AddressListAdapter extends ArrayAdapter<Address> {

    /**
     * Owning screen. It is only stored here, so callbacks can reach the list through the activity.
     */
    final MyAddressActivity activity;

    public AddressListAdapter(MyAddressActivity activity, Context context, List<Address> objects) {
        super(context, R.layout.layout_address_list_item, objects);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AddressViewHolder holder;
        // A null convertView means the list has no row to recycle. The new holder tags the view
        // itself, so the cast in the else branch finds it.
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.layout_address_list_item, null);
            holder = new AddressViewHolder(this, convertView);
        } else {
            holder = (AddressViewHolder) convertView.getTag();
        }
        // Both paths rebind every time, because a recycled row still shows its previous address.
        holder.bind(getItem(position));
        return convertView;
    }

}
