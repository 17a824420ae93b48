/*
 * Starts a lazy first load when the user swipes to a channel. The selected position indexes the
 * pager adapter's page list, and that ArticlePage fetches only if its adapter is empty.
 */
package com.alreza.yuejk.activity.fragment;

import android.support.v4.view.ViewPager;

final class ArticlePageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ArticleFragment fragment;

  ArticlePageChangeListener(ArticleFragment paramArticleFragment)
  {
    this.fragment = paramArticleFragment;
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    ((ArticlePage)this.fragment.pagerAdapter.pages.get(paramInt)).loadIfEmpty();
  }

  @Override
  public final void onPageScrolled(int paramInt1, float paramFloat, int paramInt2)
  {
  }

  @Override
  public final void onPageScrollStateChanged(int paramInt)
  {
  }
}
