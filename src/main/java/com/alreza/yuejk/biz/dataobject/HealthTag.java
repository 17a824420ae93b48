/*
 * Pairs a tag id with its name, parcelled in that order. Equality and hashing use tagId only, so
 * tags with one id are interchangeable in sets and lists.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

public class HealthTag implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String tagId, tagName;

    public HealthTag() {
    }

    /**
     * Mirrors the writeToParcel order.
     */
    private HealthTag(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
    }

    // Called by the CREATOR.
    HealthTag(Parcel in, byte unused) {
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

        HealthTag healthTag = (HealthTag) o;
        // Two null ids compare equal.
        return !(tagId != null ? !tagId.equals(healthTag.tagId) : healthTag.tagId != null);
    }

    @Override
    public int hashCode() {
        return tagId != null ? tagId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagId);
        dest.writeString(tagName);
    }

    static {
        CREATOR = new HealthTagCreator();
    }
}
