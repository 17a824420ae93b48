/*
 * Holds a minimum and a maximum float for an indicator, parcelled as min, then max. No equality is
 * defined, so instances compare by reference.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

public class IndicatorRange implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public float minValue, maxValue;

    public IndicatorRange() {
    }

    /**
     * Reads min before max, as writeToParcel writes them. The no-argument constructor leaves both
     * at 0.0f.
     */
    private IndicatorRange(Parcel in) {
        minValue = in.readFloat();
        maxValue = in.readFloat();
    }

    // Called by the CREATOR.
    IndicatorRange(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(minValue);
        dest.writeFloat(maxValue);
    }

    static {
        CREATOR = new IndicatorRangeCreator();
    }
}
