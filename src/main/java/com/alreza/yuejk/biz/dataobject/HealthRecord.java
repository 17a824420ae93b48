/*
 * Summarises one health record for a listing: id, title, project icon, creation time as text, an
 * int status, isNew and visited flags, and a list of AbnormalIndicator items. It crosses component
 * boundaries as a Parcel whose field order is fixed by writeToParcel and mirrored by the private
 * constructor. Each flag goes as its own one-element boolean array. equals and hashCode depend
 * only on recordId.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HealthRecord implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String recordId, title, projectIcon, createTime;
    public boolean isNew, visited;
    public int status;
    /**
     * Starts empty so that readTypedList can add the unparcelled AbnormalIndicator entries into
     * it.
     */
    public List abnormalIndicators = new ArrayList();

    public HealthRecord() {
    }

    /**
     * The read sequence must mirror writeToParcel: isNew is read before status and visited after
     * it.
     */
    private HealthRecord(Parcel in) {
        recordId = in.readString();
        title = in.readString();
        projectIcon = in.readString();
        boolean[] tmpBooleanArray = new boolean[]{false};
        in.readBooleanArray(tmpBooleanArray);
        isNew = tmpBooleanArray[0];
        status = in.readInt();
        // The same one-element array is reused for visited; its length must stay 1 to match the
        // written array.
        tmpBooleanArray[0] = false;
        in.readBooleanArray(tmpBooleanArray);
        visited = tmpBooleanArray[0];
        createTime = in.readString();
        // AbnormalIndicator.CREATOR rebuilds each element. It must belong to the element type that
        // writeTypedList wrote.
        in.readTypedList(abnormalIndicators, AbnormalIndicator.CREATOR);
    }

    // Called by the CREATOR.
    HealthRecord(Parcel in, byte unused) {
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

        HealthRecord that = (HealthRecord) o;
        // Records with null ids equal each other but no record with an id.
        return !(recordId != null ? !recordId.equals(that.recordId) : that.recordId != null);
    }

    @Override
    public int hashCode() {
        return recordId != null ? recordId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(recordId);
        dest.writeString(title);
        dest.writeString(projectIcon);
        dest.writeBooleanArray(new boolean[]{isNew});
        dest.writeInt(status);
        dest.writeBooleanArray(new boolean[]{visited});
        dest.writeString(createTime);
        // writeTypedList stores the list's size followed by each element, the layout readTypedList
        // consumes last in the constructor.
        dest.writeTypedList(abnormalIndicators);
    }

    static {
        CREATOR = new HealthRecordCreator();
    }
}
