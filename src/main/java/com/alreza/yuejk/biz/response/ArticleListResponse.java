/*
 * Reads one page of articles, plus the channel list, from a successful reply's "result" object.
 * The "List" and "Channel" arrays are walked independently, so a missing "List" still lets
 * "Channel" be read, and the reverse. Non-object entries are skipped. On a status other than 200
 * only the message is set, total stays 0 and both lists stay empty.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.Article;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ArticleListResponse extends ApiResponse
{
    /**
     * Taken from "Total", and optInt gives 0 when the key is absent. It can differ from
     * articles.size(), which counts only this reply's entries.
     */
    public int total;
    public List articles = new ArrayList();
    public List channels = new ArrayList();

    @Override
    public final void parse(JSONObject object)
    {
        super.parse(object);

        try {
            if (status == 200) {
                JSONObject result = object.optJSONObject("result");
                if (result != null) {
                    total = result.optInt("Total");

                    JSONArray list = result.optJSONArray("List");
                    if (list != null) {
                        for (int i = 0; i < list.length(); ++i) {
                            JSONObject item = list.optJSONObject(i);
                            if (item != null) {
                                // Each key feeds the field assigned on its line, e.g. "CoverUrl"
                                // into coverUrl and "CommentCount" into commentCount.
                                Article article = new Article();
                                article.articleId = item.optString("Article");
                                article.title = item.optString("Title");
                                article.coverUrl = item.optString("CoverUrl");
                                article.author = item.optString("Author");
                                // A missing "CommentCount" yields 0, and missing string keys yield
                                // empty strings through optString.
                                article.commentCount = item.optInt("CommentCount");
                                articles.add(article);
                            }
                        }
                    }

                    // Channels are read after articles, each from "Id" and "Name". They go into
                    // channels even when "List" was absent.
                    JSONArray channel = result.optJSONArray("Channel");
                    if (channel != null) {
                        for (int i = 0; i < channel.length(); ++i) {
                            JSONObject item = channel.optJSONObject(i);
                            if (item != null) {
                                ArticleChannel articleChannel = new ArticleChannel();
                                articleChannel.channelId = item.optString("Id");
                                articleChannel.channelName = item.optString("Name");
                                channels.add(articleChannel);
                            }
                        }
                    }
                }
            } else {
                setMessage(object.optString("result"));
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
