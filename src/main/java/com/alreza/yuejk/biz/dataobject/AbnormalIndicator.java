package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One indicator of a health record that is out of its normal range. valueType 1 is a number with
 * a range; trend is 1 for high, -1 for low and 2 for plainly abnormal.
 */
public class AbnormalIndicator implements Parcelable {
    /**
     * Android finds this public static field by reflection when it rebuilds the object from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR;
    public String indicatorId, name, attention, description, value, normalValue, unit;
    public int valueType, trend;
    public IndicatorRange range;

    public AbnormalIndicator() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; change both together.
     */
    private AbnormalIndicator(Parcel in) {
        indicatorId = in.readString();
        name = in.readString();
        attention = in.readString();
        description = in.readString();
        value = in.readString();
        normalValue = in.readString();
        unit = in.readString();
        valueType = in.readInt();
        trend = in.readInt();
        // The nested range is read with the app's class loader so that IndicatorRange can be
        // found.
        range = in.readParcelable(IndicatorRange.class.getClassLoader());
    }

    // Called by the CREATOR.
    AbnormalIndicator(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indicatorId);
        dest.writeString(name);
        dest.writeString(attention);
        dest.writeString(description);
        dest.writeString(value);
        dest.writeString(normalValue);
        dest.writeString(unit);
        dest.writeInt(valueType);
        dest.writeInt(trend);
        // A null range is allowed: writeParcelable writes a null marker and readParcelable gives
        // null back.
        dest.writeParcelable(range, flags);
    }

    static {
        CREATOR = new AbnormalIndicatorCreator();
    }
}
