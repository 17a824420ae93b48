/*
 * Turns a reply to an article-list request that also carries the channel list into one page per
 * channel. onStart and onFinish wrap the call in the fragment's loading indicator. A failure only
 * toasts the server message. onSuccess hands channels, articles and paging numbers to the pager
 * adapter, which builds the pages and then selects this.channel.
 */
package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.biz.callback.ArticleListListener;
import com.alreza.yuejk.biz.dataobject.ArticleChannel;
import com.alreza.yuejk.biz.request.GetArticleListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.ArticleListResponse;

final class ArticleChannelCallback extends ArticleListListener
{
  final ArticleFragment fragment;
  final ArticleChannel channel;
  final GetArticleListRequest request;

  ArticleChannelCallback(ArticleFragment paramArticleFragment, ArticleChannel paramArticleChannel, GetArticleListRequest paramGetArticleListRequest)
  {
    this.fragment = paramArticleFragment;
    this.channel = paramArticleChannel;
    this.request = paramGetArticleListRequest;
  }

  @Override
  public final void onStart()
  {
    this.fragment.showLoading();
  }

  @Override
  public final void onFailure(ApiResponse paramApiResponse)
  {
    Toast.makeText(this.fragment.getActivity(), paramApiResponse.getMessage(), Toast.LENGTH_SHORT).show();
  }

  @Override
  public final void onFinish()
  {
    this.fragment.dismissLoading();
  }

  @Override
  public final void onSuccess(ApiResponse paramApiResponse)
  {
    ArticleListResponse localArticleListResponse = (ArticleListResponse)paramApiResponse;
    // The request's offset and limit go along with the reply's total, so the channel that is
    // filled at once can decide whether load-more starts on.
    this.fragment.pagerAdapter.addChannels(localArticleListResponse.channels, this.channel, localArticleListResponse.articles, this.request.offset, this.request.limit, localArticleListResponse.total);
  }
}
