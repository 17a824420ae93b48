/*
 * Holds the views of one address row and fills them from an Address. It is created once per
 * inflated row and attached to that row's tag, so the adapter can find it again when the row is
 * recycled.
 */
package com.alreza.yuejk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.Address;

final class AddressViewHolder {

    final AddressListAdapter adapter;

    private TextView nameView;

    private TextView mobileView;

    private TextView addressView;

    private View     postcodeLayout;

    private TextView postcodeView;

    public AddressViewHolder(AddressListAdapter adapter, View view) {
        this.adapter = adapter;
        nameView = (TextView) view.findViewById(R.id.name);
        mobileView = (TextView) view.findViewById(R.id.mobile);
        addressView = (TextView) view.findViewById(R.id.address);
        postcodeLayout = view.findViewById(R.id.postcode_layout);
        postcodeView = (TextView) view.findViewById(R.id.postcode);
        // The adapter relies on this tag when it reuses a row. Without it, getTag would return
        // null and bind would throw.
        view.setTag(this);
    }

    public void bind(Address address) {
        nameView.setText(address.name);
        mobileView.setText(address.mobile);
        // The four parts are joined with no separator. For example, province "A", city "B", area
        // "C" and detail "12 D St" are shown as "ABC12 D St".
        addressView.setText(String.format("%1$s%2$s%3$s%4$s", address.provinceName,
                address.cityName, address.areaName, address.detailAddress));
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the whole
        // postcode row. The text is still set, so a reused row never keeps an old postcode.
        postcodeLayout.setVisibility(TextUtils.isEmpty(address.postcode) ? View.GONE : View.VISIBLE);
        postcodeView.setText(address.postcode);
    }

}
