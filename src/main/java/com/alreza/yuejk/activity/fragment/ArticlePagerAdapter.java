/*
 * Supplies ArticlePage views to the article ViewPager from a list it owns, one page per channel.
 * Pages are built once in addChannels and reused. instantiateItem attaches the cached view and
 * returns that view as the key, isViewFromObject compares by identity, and titles come from each
 * page's channel name. After adding pages it selects a channel on the fragment's tab indicator.
 */
package com.alreza.yuejk.activity.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alreza.yuejk.biz.dataobject.ArticleChannel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class ArticlePagerAdapter extends PagerAdapter
{
  final ArticleFragment fragment;
  /**
   * An index in this list is the pager position; ArticlePageChangeListener reads it by position
   * too.
   */
  List pages = new ArrayList();

  ArticlePagerAdapter(ArticleFragment paramArticleFragment)
  {
    this.fragment = paramArticleFragment;
  }

  @Override
  public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt)
  {
    // detach the cached page before adding it again
    destroyItem(paramViewGroup, paramInt, this.pages.get(paramInt));
    paramViewGroup.addView((View)this.pages.get(paramInt));
    return this.pages.get(paramInt);
  }

  @Override
  public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject)
  {
    // Only the view at that position is detached; it stays in pages so it can be attached again.
    paramViewGroup.removeView((View)this.pages.get(paramInt));
  }

  @Override
  public final boolean isViewFromObject(View paramView, Object paramObject)
  {
    return paramView == paramObject;
  }

  @Override
  public final int getCount()
  {
    return this.pages.size();
  }

  @Override
  public final CharSequence getPageTitle(int paramInt)
  {
    return ((ArticlePage)this.pages.get(paramInt)).channel.channelName;
  }

  public final void addChannels(List paramList1, ArticleChannel paramArticleChannel, List paramList2, int paramInt1, int paramInt2, int paramInt3)
  {
    Iterator localIterator = paramList1.iterator();
    while (localIterator.hasNext())
    {
      ArticleChannel localArticleChannel = (ArticleChannel)localIterator.next();
      // Every page gets the same article list, and bindChannel keeps it only for channel "0".
      ArticlePage localArticlePage = new ArticlePage(this.fragment.getActivity());
      localArticlePage.bindChannel(localArticleChannel, paramList2, paramInt1, paramInt2, paramInt3);
      this.pages.add(localArticlePage);
    }
    notifyDataSetChanged();
    selectChannel(paramArticleChannel);
  }

  public final void selectChannel(ArticleChannel paramArticleChannel)
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.pages.iterator();
    while (localIterator.hasNext())
      localArrayList.add(((ArticlePage)localIterator.next()).channel);
    // The lookup relies on ArticleChannel.equals. An unknown channel falls back to the first tab,
    // and with no pages the current item is left as it is.
    if (localArrayList.contains(paramArticleChannel))
      this.fragment.tabIndicator.setCurrentItem(localArrayList.indexOf(paramArticleChannel));
    else if (!localArrayList.isEmpty())
      this.fragment.tabIndicator.setCurrentItem(0);
    this.fragment.tabIndicator.notifyDataSetChanged();
  }
}
