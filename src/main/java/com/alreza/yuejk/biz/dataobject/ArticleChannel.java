/*
 * Pairs a channel id with its display name and passes them between components as a Parcel holding
 * the id, then the name. equals and hashCode look only at channelId, so a renamed channel with the
 * same id still matches.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleChannel implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String channelId, channelName;

    public ArticleChannel() {
    }

    private ArticleChannel(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
    }

    // Called by the CREATOR.
    ArticleChannel(Parcel in, byte unused) {
        // Package-visible bridge to the private constructor, used by the creator assigned in the
        // static block.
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
        ArticleChannel that = (ArticleChannel) o;
        // Null ids on both sides compare equal.
        return !(channelId != null ? !channelId.equals(that.channelId) : that.channelId != null);
    }

    @Override
    public int hashCode() {
        return channelId != null ? channelId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
    }

    static {
        CREATOR = new ArticleChannelCreator();
    }
}
