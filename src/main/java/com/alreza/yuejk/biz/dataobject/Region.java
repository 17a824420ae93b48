package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A province, city or area; provinces hold their cities and cities their areas as children.
 */
public class Region implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String id, name;
    /**
     * Starts empty: the parser adds to it directly and readTypedList appends into it.
     */
    public List<Region> children = new ArrayList<Region>();

    public Region() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; change both together.
     */
    private Region(Parcel in) {
        id = in.readString();
        name = in.readString();
        // Each child is rebuilt through the same CREATOR, so the province, city and area tree is
        // read back level by level.
        in.readTypedList(children, CREATOR);
    }

    // Called by the CREATOR.
    Region(Parcel in, byte unused) {
        this(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Children are written recursively in list order, and they are read back in that order.
        dest.writeTypedList(children);
    }

    static {
        CREATOR = new RegionCreator();
    }
}
