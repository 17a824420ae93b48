/*
 * Rebuilds AppScreen objects from a Parcel through its package-private constructor, and allocates
 * typed AppScreen arrays on request.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class AppScreenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new AppScreen(in, (byte) 0);
    }
    @Override
    public final Object[] newArray(int size) {
        return new AppScreen[size];
    }
}
