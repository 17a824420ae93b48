/*
 * Holds a user's profile and converts it to and from a JSON object and a Parcel. fromJson and
 * toJson use the same snake_case keys and store gender as its numeric code. The Parcel constructor
 * must read the fields in exactly the order writeToParcel writes them: seven values, with the
 * gender written as a Serializable, then two one-element boolean arrays.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.alreza.yuejk.util.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo implements Parcelable {
    public static final Creator CREATOR = new UserInfoCreator();
    public static UserInfo fromJson(JSONObject json) {
        UserInfo userInfo = null;
        if (json != null) {
            userInfo = new UserInfo();
            userInfo.userId = json.optString("user_id");
            userInfo.userName = json.optString("user_name");
            userInfo.userNick = json.optString("user_nick");
            // A missing "gender" key leaves gender null. Otherwise the code goes through
            // Gender.fromCode, so 0 gives FEMALE, 1 gives MALE, and any other number gives null.
            userInfo.gender = json.opt("gender") != null ? Gender.fromCode(json.optInt("gender")) : null;
            userInfo.birthday = json.optString("birthday");
            userInfo.avatarUrl = json.optString("avatar_url");
            userInfo.mobile = json.optString("mobile");
            // A missing key or a non-boolean value gives false for both flags.
            userInfo.allowModifyUserName = json.optBoolean("allow_modify_user_name");
            userInfo.noPwd = json.optBoolean("no_pwd");
        }
        return userInfo;
    }
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("user_id", this.userId);
            json.put("user_name", this.userName);
            json.put("user_nick", this.userNick);
            // The ordinal equals fromCode's code: FEMALE is 0 and MALE is 1. A null gender passes
            // null to put, which leaves the key out, and fromJson then reads it back as null.
            json.put("gender", this.gender != null ? this.gender.ordinal() : null);
            json.put("birthday", this.birthday);
            json.put("avatar_url", this.avatarUrl);
            json.put("mobile", this.mobile);
            json.put("allow_modify_user_name", this.allowModifyUserName);
            json.put("no_pwd", this.noPwd);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            json = null;
        }
        return json;
    }
    public UserInfo() { }
    private UserInfo(Parcel in) {
        // One single-element array is reused for both flags. readBooleanArray fills it in place
        // and expects the written length to match, and writeToParcel always writes length one.
        boolean[] bools = new boolean[]{false};
        this.userId = in.readString();
        this.userName = in.readString();
        this.userNick = in.readString();
        // Read back as a Serializable because it was written that way, so a null gender comes back
        // as null.
        this.gender = (Gender) in.readSerializable();
        this.birthday = in.readString();
        this.avatarUrl = in.readString();
        this.mobile = in.readString();
        
        in.readBooleanArray(bools);
        this.allowModifyUserName = bools[0];
        
        in.readBooleanArray(bools);
        this.noPwd = bools[0];
    }
    UserInfo(Parcel in, byte unused) {
        this(in);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each flag is written as its own one-element array in the fixed order
        // allowModifyUserName, then noPwd, which is the order the Parcel constructor reads them.
        boolean[] bools = new boolean[]{false};
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userNick);
        dest.writeSerializable(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.mobile);
        bools[0] = this.allowModifyUserName;
        dest.writeBooleanArray(bools);
        bools[0] = this.noPwd;
        dest.writeBooleanArray(bools);
    }
    // 用户Id
    public String userId;
    // 用户名
    public String userName;
    // 用户昵称
    public String userNick;
    // 性别
    public Gender gender;
    // 生日
    public String birthday;
    // 头像
    public String avatarUrl;
    // 手机号
    public String mobile;
    // 是否允许修改用户名
    public boolean allowModifyUserName;
    // 是否没有密码
    public boolean noPwd;
}
