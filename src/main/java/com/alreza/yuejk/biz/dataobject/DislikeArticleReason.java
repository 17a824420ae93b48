/*
 * Holds one selectable reason, an id and its text, parcelled as the id, then the text. Identity
 * rests on reasonId alone, so equals and hashCode ignore reasonText, and two reasons sharing an id
 * collapse to one entry in a hash set.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

public class DislikeArticleReason implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String reasonId, reasonText;

    public DislikeArticleReason() {
    }

    /**
     * Reads in the same order writeToParcel writes.
     */
    private DislikeArticleReason(Parcel in) {
        reasonId = in.readString();
        reasonText = in.readString();
    }

    // Called by the CREATOR.
    DislikeArticleReason(Parcel in, byte unused) {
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

        DislikeArticleReason that = (DislikeArticleReason) o;
        // Null on both sides counts as equal.
        return !(reasonId != null ? !reasonId.equals(that.reasonId) : that.reasonId != null);
    }

    @Override
    public int hashCode() {
        return reasonId != null ? reasonId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reasonId);
        dest.writeString(reasonText);
    }

    static {
        CREATOR = new DislikeArticleReasonCreator();
    }
}
