/*
 * Describes one health indicator: identifiers, a current value and a normal value as text, a unit,
 * a level, a required flag, alias and option lists, and an optional IndicatorRange. All of it
 * travels through a Parcel in a fixed sequence that the private constructor replays field for
 * field. Adding a field therefore means changing both methods at the same position. Identity is
 * indicatorId alone.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HealthIndicator implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String indicatorId, name, value, abbr, normalValue, unit;
    public int level;
    public boolean required;
    /**
     * Both lists start empty so that readStringList can fill them in place during unparcelling.
     */
    public List aliases = new ArrayList(), options = new ArrayList();
    public IndicatorRange range;

    public HealthIndicator() {
    }

    private HealthIndicator(Parcel in) {
        indicatorId = in.readString();
        name = in.readString();
        abbr = in.readString();
        in.readStringList(aliases);
        level = in.readInt();
        value = in.readString();
        // required is carried as a one-element boolean array. The array read into must have the
        // same length as the one written, here 1.
        boolean[] tmpBooleanArray = new boolean[]{false};
        in.readBooleanArray(tmpBooleanArray);

        required = tmpBooleanArray[0];
        normalValue = in.readString();
        in.readStringList(options);
        unit = in.readString();
        // IndicatorRange's class loader is used to instantiate the nested object that
        // writeParcelable stored.
        range = in.readParcelable(IndicatorRange.class.getClassLoader());
    }

    // Called by the CREATOR.
    HealthIndicator(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HealthIndicator that = (HealthIndicator) o;
        // Null ids on both sides compare equal.
        return !(indicatorId != null ? !indicatorId.equals(that.indicatorId) : that.indicatorId != null);
    }

    @Override
    public int hashCode() {
        return indicatorId != null ? indicatorId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(indicatorId);
        dest.writeString(name);
        dest.writeString(abbr);
        dest.writeStringList(aliases);
        dest.writeInt(level);
        dest.writeString(value);
        dest.writeBooleanArray(new boolean[]{required});
        dest.writeString(normalValue);
        dest.writeStringList(options);
        dest.writeString(unit);
        // range is written last with the same flags that were passed in, matching its final read
        // in the constructor.
        dest.writeParcelable(range, flags);
    }

    static {
        CREATOR = new HealthIndicatorCreator();
    }
}
