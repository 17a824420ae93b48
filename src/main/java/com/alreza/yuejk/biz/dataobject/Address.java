/*
 * A parcelable address record whose twelve fields are written by writeToParcel and read back by
 * the private constructor. Because a Parcel carries no field names, the two methods must keep the
 * same fields in the same order. The boolean isDefault travels as the int 1 or 0.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address of the user. The region is kept as names for display and as the city and
 * area codes the server takes back.
 */
public class Address implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String addressId, name, mobile, postcode, detailAddress;
    public boolean isDefault;
    public String provinceId, provinceName, cityCode, cityName, areaCode, areaName;

    public Address() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; a new field must be added at the same
     * position in both methods.
     */
    private Address(Parcel in) {
        addressId = in.readString();
        name = in.readString();
        mobile = in.readString();
        postcode = in.readString();
        detailAddress = in.readString();
        // Any int other than 1 reads back as not default.
        isDefault = in.readInt() == 1;
        provinceId = in.readString();
        provinceName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        areaCode = in.readString();
        areaName = in.readString();
    }

    // Called by the CREATOR.
    Address(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addressId);
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(postcode);
        dest.writeString(detailAddress);
        // Written as an int, because the constructor reads it back with readInt.
        dest.writeInt(isDefault ? 1 : 0);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(areaCode);
        dest.writeString(areaName);
    }

    static {
        CREATOR = new AddressCreator();
    }
}
