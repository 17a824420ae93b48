/*
 * Represents a push notification with an int type, message text and a data string. It is built
 * from JSON keys type, msg and data, and passes through a Parcel as type, message, data. toString
 * prints all three fields.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PushMessage implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public int type;
    public String message, data;

    public PushMessage() {
    }

    private PushMessage(Parcel in) {
        type = in.readInt();
        message = in.readString();
        data = in.readString();
    }

    // Called by the CREATOR.
    PushMessage(Parcel in, byte unused) {
        this(in);
    }

    /**
     * Null JSON yields null. A missing type defaults to 0 through optInt, and missing strings
     * become empty text.
     */
    public static PushMessage fromJson(JSONObject json) {
        if (json == null)
            return null;

        PushMessage data = new PushMessage();
        data.type = json.optInt("type");
        data.message = json.optString("msg");
        data.data = json.optString("data");

        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Labels the message field as msg, matching the JSON key rather than the field name.
        return "PushMessage{" +
                "type=" + type +
                ", msg='" + message + '\'' +
                ", data='" + data + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(message);
        dest.writeString(data);
    }

    static {
        CREATOR = new PushMessageCreator();
    }
}
