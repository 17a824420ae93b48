/*
 * Builds one channel's article list and drives its network loads. The constructor wires an
 * XListView to an ArticleListAdapter and registers itself for pull gestures. bindChannel attaches
 * the channel, loadIfEmpty fetches the first page when the page is first shown, onRefresh fetches
 * again from 0 and onLoadMore asks for the next page. Each load creates a fresh
 * GetArticleListRequest and hands it to a callback, which updates the adapter, offset and the
 * list's footer state when the reply arrives; offset is shared with those callbacks.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.alreza.yuejk.R;
import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.api.ArticleApi;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.biz.request.GetArticleListRequest;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import me.maxwin.view.XListView;

/**
 * One scrolling article list for a single channel, with pull-to-refresh and load-more; offset
 * tracks the start of the last loaded page.
 */
final class ArticlePage extends LinearLayout
  implements XListView.IXListViewListener
{
  /**
   * Shared with the article callbacks, which use it to stamp the last refresh time as hours and
   * minutes.
   */
  static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
  com.alreza.yuejk.article.ArticleListAdapter adapter;
  ArticleChannel channel;
  int offset;
  XListView listView;

  public ArticlePage(Context paramContext)
  {
    super(paramContext);
    this.listView = ((XListView)View.inflate(paramContext, R.layout.layout_article_list, this).findViewById(R.id.article_list));
    this.adapter = new com.alreza.yuejk.article.ArticleListAdapter(paramContext, this.listView);
    this.adapter.setFavoriteMode(0);
    this.listView.setPullRefreshEnable(true);
    // Load-more stays off until a reply shows more articles than one page holds.
    this.listView.setPullLoadEnable(false);
    this.listView.setXListViewListener(this);
    this.listView.setAdapter(this.adapter);
    this.listView.setOnItemClickListener(new ArticleItemClickListener(this));
  }

  /**
   * The three ints are the offset and limit of the request and the total of the reply that carried
   * the list, as ArticleChannelCallback passes them.
   */
  public final void bindChannel(ArticleChannel paramArticleChannel, List paramList, int paramInt1, int paramInt2, int paramInt3)
  {
    this.channel = paramArticleChannel;
    // only channel "0" is filled with the articles that came with the channel list
    if ("0".equals(paramArticleChannel.channelId))
    {
      this.adapter.setEditable(true);
      this.adapter.clear();
      this.adapter.addItems(ArticleItem.wrapArticles(paramList));
      this.listView.setRefreshTime(timeFormat.format(new Date()));
      this.listView.setPullLoadEnable(paramInt1 + paramInt2 < paramInt3);
    }
    else
    {
      // Other channels keep an empty adapter, so loadIfEmpty fetches them the first time they are
      // selected.
      this.adapter.setEditable(false);
    }
  }

  public final void loadIfEmpty()
  {
    if (this.adapter.isEmpty())
    {
      // The footer is switched on and put into its loading state while the first page is fetched;
      // ArticleFirstPageCallback stops it when the call finishes.
      this.listView.setPullLoadEnable(true);
      this.listView.startLoadMore();
      GetArticleListRequest localGetArticleListRequest = new GetArticleListRequest();
      localGetArticleListRequest.channelId = this.channel.channelId;
      // Resetting offset here and in onRefresh makes the next onLoadMore ask for offset 0 + limit,
      // the second page.
      this.offset = 0;
      localGetArticleListRequest.offset = this.offset;
      ArticleApi.getInstance(getContext()).fetchChannelArticles(new ArticleFirstPageCallback(this, localGetArticleListRequest), localGetArticleListRequest);
    }
  }

  @Override
  public final void onRefresh()
  {
    // A refresh reloads from offset 0, and ArticleRefreshCallback then replaces the whole list.
    GetArticleListRequest localGetArticleListRequest = new GetArticleListRequest();
    localGetArticleListRequest.channelId = this.channel.channelId;
    this.offset = 0;
    localGetArticleListRequest.offset = this.offset;
    ArticleApi.getInstance(getContext()).fetchChannelArticles(new ArticleRefreshCallback(this, localGetArticleListRequest), localGetArticleListRequest);
  }

  @Override
  public final void onLoadMore()
  {
    GetArticleListRequest localGetArticleListRequest = new GetArticleListRequest();
    localGetArticleListRequest.channelId = this.channel.channelId;
    // The request asks for the next page; offset advances only when that page arrives
    // (ArticleLoadMoreCallback), so a failed load-more is retried from the same place.
    localGetArticleListRequest.offset = this.offset + localGetArticleListRequest.limit;
    ArticleApi.getInstance(getContext()).fetchChannelArticles(new ArticleLoadMoreCallback(this, localGetArticleListRequest), localGetArticleListRequest);
  }
}
