/*
 * Rebuilds Address objects from a Parcel through its package-private constructor, and allocates
 * typed Address arrays on request.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class AddressCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new Address(in, (byte) 0);
    }
    @Override
    public final Object[] newArray(int size) {
        return new Address[size];
    }
}
