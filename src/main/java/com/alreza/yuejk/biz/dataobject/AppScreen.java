/*
 * Describes a time-bounded screen by its url plus start and end timestamps stored as text. It
 * converts to and from JSON keys url, start_time and end_time, and travels through a Parcel in the
 * same three-field order. isActive parses both timestamps on every call and compares them with the
 * current clock.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.alreza.yuejk.util.ErrorLogger;

public class AppScreen implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String url;
    public String startTime;
    public String endTime;

    public AppScreen() {
    }

    /**
     * Field order must match writeToParcel.
     */
    private AppScreen(Parcel in) {
        url = in.readString();
        startTime = in.readString();
        endTime = in.readString();
    }

    // Called by the CREATOR.
    AppScreen(Parcel in, byte unused) {
        this(in);
    }

    /**
     * Null input yields null. Absent keys give empty strings, which later fail to parse, so
     * isActive then returns false.
     */
    public static AppScreen fromJson(JSONObject json) {
        if (json == null)
            return null;

        AppScreen data = new AppScreen();
        data.url = json.optString("url");
        data.startTime = json.optString("start_time");
        data.endTime = json.optString("end_time");

        return data;
    }

    /**
     * A JSONException is logged and turns the whole result into null.
     */
    public final JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("url", url);
            json.put("start_time", startTime);
            json.put("end_time", endTime);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            json = null;
        }
        return json;
    }

    /**
     * Both timestamps must match yyyy-MM-dd HH:mm:ss and are read in the device's default time
     * zone, since the locale does not set one. The bounds are inclusive, so a current time exactly
     * equal to endTs still counts as active. Any parse failure or null field is logged and gives
     * false.
     */
    public final boolean isActive() {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            long startTs = format.parse(startTime).getTime();
            long endTs = format.parse(endTime).getTime();
            long currentTs = (new Date()).getTime();
            return currentTs >= startTs && currentTs <= endTs;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as url, start, end; the private constructor reads the same order.
        dest.writeString(url);
        dest.writeString(startTime);
        dest.writeString(endTime);
    }

    static {
        CREATOR = new AppScreenCreator();
    }
}
