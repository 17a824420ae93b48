/*
 * Parses a search reply into a total count and a list of articles; on a non-200 status the
 * "result" text becomes the message.
 */
package com.alreza.yuejk.biz.response;

import com.alreza.yuejk.biz.dataobject.Article;
import com.alreza.yuejk.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SearchResponse
  extends ApiResponse
{
  public int total;
  /**
   * Filled in response order. It stays empty when the status is not 200 or the list is missing.
   */
  public List articles = new ArrayList();
  
  public SearchResponse()
  {
    this.messageMap.put(-101, "请输入搜索关键词");
  }

@Override
public final void parse(JSONObject jsonObject) {
    super.parse(jsonObject);
    try
    {
      if (status == 200)
      {
        // opt reads are used throughout, so missing parts are skipped instead of thrown.
        JSONObject result = jsonObject.optJSONObject("result");
        if (result != null)
        {
          // Taken from the server's Total field, not from the list size, so the two can differ.
          this.total = result.optInt("Total");
          JSONArray articleArray = result.optJSONArray("List");
          if (articleArray != null)
          {
            int i = 0;
            while (i < articleArray.length())
            {
              JSONObject articleJSONObject = articleArray.optJSONObject(i);
              // Entries that are not objects are skipped, so articles can be shorter than the
              // array. Absent text fields become "" and an absent CommentCount becomes 0.
              if (articleJSONObject != null)
              {
                Article article = new Article();
                article.articleId = articleJSONObject.optString("Article");
                article.title = articleJSONObject.optString("Title");
                article.coverUrl = articleJSONObject.optString("CoverUrl");
                article.author = articleJSONObject.optString("Author");
                article.commentCount = articleJSONObject.optInt("CommentCount");
                this.articles.add(article);
              }
              i += 1;
            }
          }
        }
      }
      else
      {
        setMessage(jsonObject.optString("result"));
      }
    }
    catch (Exception e)
    {
      ErrorLogger.log(e);
    }
  }
}
