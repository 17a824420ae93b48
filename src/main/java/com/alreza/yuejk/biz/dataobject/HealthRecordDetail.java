/*
 * Carries the full view of one health record: id, title, date, status, and four lists of abnormal
 * indicators, next-step tips, tags and articles. The nested NextTip type holds the tip entries.
 * Both the outer class and NextTip move through a Parcel, with each list written by writeTypedList
 * and read back by readTypedList using the matching element CREATOR. Identity is recordId. NextTip
 * defines no equals, so tips compare by reference.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class HealthRecordDetail implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String recordId, title, date;
    public int status;
    /**
     * All four lists are created empty at construction so the Parcel constructor can append into
     * them.
     */
    public List abnormalIndicators = new ArrayList(), nextTips = new ArrayList(), tags = new ArrayList(), articles = new ArrayList();

    public HealthRecordDetail() {
    }

    /**
     * The read sequence must mirror writeToParcel: the four typed lists are read before status.
     */
    private HealthRecordDetail(Parcel in) {
        recordId = in.readString();
        title = in.readString();
        date = in.readString();
        // The CREATORs follow the write order: AbnormalIndicator, NextTip, HealthTag, Article.
        // Swapping two lists would rebuild elements as the wrong type.
        in.readTypedList(abnormalIndicators, AbnormalIndicator.CREATOR);
        in.readTypedList(nextTips, NextTip.CREATOR);
        in.readTypedList(tags, HealthTag.CREATOR);
        in.readTypedList(articles, Article.CREATOR);
        status = in.readInt();
    }

    // Called by the CREATOR.
    HealthRecordDetail(Parcel in, byte unused) {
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

        HealthRecordDetail that = (HealthRecordDetail) o;
        // Null ids on both sides count as equal.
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
        dest.writeString(date);
        dest.writeTypedList(abnormalIndicators);
        dest.writeTypedList(nextTips);
        dest.writeTypedList(tags);
        dest.writeTypedList(articles);
        // status is an int written after all the lists and read back last.
        dest.writeInt(status);
    }

    static {
        CREATOR = new HealthRecordDetailCreator();
    }

    /**
     * A tip's title and content, parcelled as the title, then the content, with no equals or
     * hashCode of its own.
     */
    public static class NextTip implements Parcelable {
        public static final Parcelable.Creator CREATOR;
        public String tipTitle, tipContent;

        public NextTip() {
        }

        private NextTip(Parcel in) {
            tipTitle = in.readString();
            tipContent = in.readString();
        }

        // Called by the CREATOR.
        NextTip(Parcel in, byte unused) {
            // Lets HealthRecordDetailNextTipCreator, a separate class in this package, reach the
            // private constructor.
            this(in);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(tipTitle);
            dest.writeString(tipContent);
        }

        static {
            CREATOR = new HealthRecordDetailNextTipCreator();
        }
    }
}
