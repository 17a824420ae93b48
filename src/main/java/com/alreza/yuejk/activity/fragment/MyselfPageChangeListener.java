/*
 * Loads the selected tab's content in MyselfFragment. The position indexes the pager adapter's
 * pages, each of which must implement TabPage, and loadPage is called with no Bundle.
 */
package com.alreza.yuejk.activity.fragment;

import android.support.v4.view.ViewPager;

final class MyselfPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MyselfFragment fragment;

  MyselfPageChangeListener(MyselfFragment paramMyselfFragment)
  {
    this.fragment = paramMyselfFragment;
  }

  @Override
  public final void onPageSelected(int paramInt)
  {
    ((TabPage)this.fragment.pagerAdapter.pages.get(paramInt)).loadPage(null);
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
