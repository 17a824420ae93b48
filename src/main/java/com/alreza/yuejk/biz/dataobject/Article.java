/*
 * Carries an article's id, title, author, cover URL and comment count through a Parcel, and
 * derives its detail-page address from the id. Equality and hashing use articleId only, so lists
 * and sets treat two articles with one id as the same entry.
 */
package com.alreza.yuejk.biz.dataobject;

import android.os.Parcel;
import android.os.Parcelable;

public class Article implements Parcelable {
    public static final Parcelable.Creator CREATOR;
    public String articleId, title, author, coverUrl;
    public int commentCount;

    public Article() {
    }

    /**
     * Reads coverUrl before author, matching the write order; the field declaration order
     * differs.
     */
    private Article(Parcel in) {
        articleId = in.readString();
        title = in.readString();
        coverUrl = in.readString();
        author = in.readString();
        commentCount = in.readInt();
    }

    // Called by the CREATOR.
    Article(Parcel in, byte unused) {
        this(in);
    }

    /**
     * Appends the id unencoded as the articleid query value of a fixed detail-page address.
     */
    public static String buildUrl(String id) {
        return "http://api.articles.example/static/html/detail.html?articleid=" + id;
    }

    /**
     * Delegates to buildUrl with this article's id, so the address changes whenever articleId
     * does.
     */
    public final String getUrl() {
        return Article.buildUrl(articleId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Article article = (Article) o;
        return !(articleId != null ? !articleId.equals(article.articleId) : article.articleId != null);
    }

    @Override
    public int hashCode() {
        return articleId != null ? articleId.hashCode() : 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // coverUrl is written before author and commentCount last. The private constructor must
        // keep this exact sequence.
        dest.writeString(articleId);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(author);
        dest.writeInt(commentCount);
    }

    static {
        CREATOR = new ArticleCreator();
    }
}
