/*
 * Holds a user's id, name and auth string. It converts them to and from JSON keyed user_id,
 * user_name and auth, and to and from a Parcel carrying the three strings in that order. Equality
 * and hash code depend on userId alone, so two accounts sharing an id but differing in name or
 * auth compare equal.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import com.alreza.yuejk.util.ErrorLogger;

public class Account implements Parcelable {
    /**
     * Set in the static block to an AccountCreator, which rebuilds instances through the
     * package-visible constructor.
     */
    public static final Creator CREATOR;
    public String userId, userName, auth;

    public Account() {
    }

    /**
     * Reads the three strings in exactly the order writeToParcel writes them. Changing one side
     * alone shifts every later field.
     */
    private Account(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        auth = in.readString();
    }

    // Called by the CREATOR.
    Account(Parcel in, byte unused) {
        // The extra byte only gives a package-visible signature distinct from the private one, so
        // a creator class in this package can reach it.
        this(in);
    }

    /**
     * Null input yields null. Missing keys become empty strings through optString, not null.
     */
    public static Account fromJson(JSONObject json) {
        if (json == null)
            return null;

        Account data = new Account();
        data.userId = json.optString("user_id");
        data.userName = json.optString("user_name");
        data.auth = json.optString("auth");

        return data;
    }

    /**
     * If any put throws, the exception is logged through ErrorLogger and null is returned instead
     * of a partial object.
     */
    public final JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("user_id", userId);
            json.put("user_name", userName);
            json.put("auth", auth);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            json = null;
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Account account = (Account) o;
        // Two null ids count as equal, and a null id never equals a non-null one.
        return !(userId != null ? !userId.equals(account.userId) : account.userId != null);
    }

    @Override
    public int hashCode() {
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(auth);
    }

    static {
        CREATOR = new AccountCreator();
    }
}
