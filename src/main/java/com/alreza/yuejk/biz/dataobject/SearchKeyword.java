/*
 * Holds one search keyword with the time it was searched, and converts lists of them to and from
 * JSON arrays, and single entries to and from Parcels. fromJsonArray reads each array element
 * through fromJson, and toJsonArray writes each item through toJson. Both use the keys "keyword"
 * and "time". Equality and hashing look only at the keyword, so two entries with the same keyword
 * but different times compare equal.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索关键字
 */
public class SearchKeyword implements Parcelable {
    public static final Creator CREATOR = new SearchKeywordCreator();
    /**
     * Never returns null: a null or empty array gives an empty list. An element that cannot be
     * read as an object is logged and skipped, so a three-element array with one bad entry yields
     * two keywords.
     */
    public static List<SearchKeyword> fromJsonArray(JSONArray json) {
        List<SearchKeyword> searchKeywords = null;
        if (json != null && json.length() != 0) {
            searchKeywords = new ArrayList();
            for (int i = 0; i < json.length(); ++i) {
                SearchKeyword searchKeyword = null;
                try {
                    searchKeyword = fromJson(json.getJSONObject(i));
                    if (searchKeyword != null) {
                        searchKeywords.add(searchKeyword);
                    }
                } catch (JSONException e) {
                    ErrorLogger.log(e);
                }
            }
        } else {
            searchKeywords = new ArrayList();
        }
        return searchKeywords;
    }
    /**
     * A null list gives null rather than an empty array. An item whose toJson fails and returns
     * null is left out of the result.
     */
    public static JSONArray toJsonArray(List<SearchKeyword> searchKeywords) {
        JSONArray json = null;
        if (searchKeywords == null) {
            json = null;
        } else {
            json = new JSONArray();
            for (SearchKeyword searchKeyword: searchKeywords) {
                JSONObject j = searchKeyword.toJson();
                if (j != null) {
                    json.put(j);
                }
            }
        }
        return json;
    }
    /**
     * Missing keys fall back to the optString and optLong defaults: an empty keyword and a time of
     * 0.
     */
    private static SearchKeyword fromJson(JSONObject json) {
        SearchKeyword searchKeyword = null;
        if (json != null) {
            searchKeyword = new SearchKeyword();
            searchKeyword.keyword = json.optString("keyword");
            searchKeyword.time = json.optLong("time");
        }
        return searchKeyword;
    }
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("keyword", this.keyword);
            json.put("time", this.time);
        } catch (JSONException e) {
            ErrorLogger.log(e);
            json = null;
        }
        return json;
    }
    public SearchKeyword() { }
    /**
     * Reads the keyword string and then the time long, which is the order writeToParcel writes
     * them; changing one side without the other misreads the Parcel.
     */
    private SearchKeyword(Parcel in) {
        this.keyword = in.readString();
        this.time = in.readLong();
    }
    SearchKeyword(Parcel in, byte unused) {
        this(in);
    }
    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object == null || this.getClass() != object.getClass()) {
            return false;
        } else {
            SearchKeyword that = (SearchKeyword)object;
            // The time is ignored here, and hashCode likewise hashes only the keyword, so equal
            // objects always get equal hashes.
            return (this.keyword != null ? this.keyword.equals(that.keyword) : that.keyword == null);
        }
    }
    @Override
    public int hashCode() {
        int result = (this.keyword != null ? this.keyword.hashCode() : 0);
        return result;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        dest.writeLong(this.time);
    }
    // 搜索关键字
    public String keyword;
    // 搜索时间
    public long time;
}
