/*
 * Rebuilds UpdateInfo objects from a Parcel through its package-private constructor, and allocates
 * typed UpdateInfo arrays on request.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class UpdateInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new UpdateInfo(in, (byte) 0);
    }
    @Override
    public final Object[] newArray(int size) {
        return new UpdateInfo[size];
    }
}
