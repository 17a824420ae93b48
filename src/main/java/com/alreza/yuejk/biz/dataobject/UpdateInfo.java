package com.alreza.yuejk.biz.dataobject;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.alreza.yuejk.util.NetworkUtils;

/**
 * The app update offered by the server at init: its version code, what is new in it and where
 * to download it.
 */
public class UpdateInfo implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String version;
    public String message;
    public String downloadUrl;

    public UpdateInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; change both together.
     */
    private UpdateInfo(Parcel in) {
        version = in.readString();
        message = in.readString();
        downloadUrl = in.readString();
    }

    // Called by the CREATOR.
    UpdateInfo(Parcel in, byte unused) {
        this(in);
    }

    /**
     * True when the offered version code is above the installed one, e.g. "2" against 1. A
     * version that is not a number offers no update.
     */
    public final boolean shouldUpdate(Context context) {
        try {
            // A null version throws here and is caught like a non-number. When the package cannot
            // be read, the installed code is 0, so any positive offered code counts as newer.
            return Integer.parseInt(version.trim()) > NetworkUtils.getVersionCode(context);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        dest.writeString(message);
        dest.writeString(downloadUrl);
    }

    static {
        CREATOR = new UpdateInfoCreator();
    }
}
