/*
 * Rebuilds the nested HealthRecordDetail.NextTip objects from a Parcel through their
 * package-private constructor, and allocates typed NextTip arrays on request.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

final class HealthRecordDetailNextTipCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        return new HealthRecordDetail.NextTip(in, (byte) 0);
    }
    @Override
    public final Object[] newArray(int size) {
        return new HealthRecordDetail.NextTip[size];
    }
}
