/*
 * Rebuilds HealthRecord objects from a Parcel through its package-private constructor, and
 * allocates typed HealthRecord arrays on request.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class HealthRecordCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new HealthRecord(in, (byte) 0);
    }
    @Override
    public final Object[] newArray(int size) {
        return new HealthRecord[size];
    }
}
