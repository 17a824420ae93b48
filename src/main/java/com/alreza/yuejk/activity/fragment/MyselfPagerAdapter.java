/*
 * Supplies the two fixed MyselfFragment pages to a ViewPager: health records at position 0 and
 * favorites at position 1, built once in the constructor and reused. The icon and title arrays are
 * indexed by the same position, so the three lists have to stay in the same order. Page views
 * serve as their own keys, so isViewFromObject compares by identity.
 */
package com.alreza.yuejk.activity.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alreza.yuejk.R;
import com.alreza.yuejk.widget.TitleProvider;

import java.util.ArrayList;
import java.util.List;

final class MyselfPagerAdapter extends PagerAdapter
  implements TitleProvider
{
  final MyselfFragment fragment;
  private int[] tabIcons;
  private int[] tabTitles;
  List pages;

  public MyselfPagerAdapter(MyselfFragment paramMyselfFragment)
  {
    int[] arrayOfInt = new int[2];
    arrayOfInt[0] = R.drawable.yjk_myself_tab_bar_icon_health_record;
    arrayOfInt[1] = R.drawable.yjk_myself_tab_bar_icon_my_favorite;
    this.tabIcons = arrayOfInt;
    int[] arrayOfInt1 = new int[2];
    arrayOfInt1[0] = R.string.yjk_myself_health_record_tab_title_text;
    arrayOfInt1[1] = R.string.yjk_myself_my_favorite_tab_title_text;
    this.tabTitles = arrayOfInt1;
    this.pages = new ArrayList();
    this.fragment = paramMyselfFragment;
    this.pages.add(new MyselfFragment.HealthRecordLayout(paramMyselfFragment, paramMyselfFragment.getActivity()));
    // FavoriteRemovedReceiver reads index 1 and HealthRecordOpenCallback reads index 0, so
    // reordering these pages breaks both.
    this.pages.add(new MyselfFragment.MyFavoriteLayout(paramMyselfFragment, paramMyselfFragment.getActivity()));
  }

  @Override
  public final int getIconResId(int paramInt)
  {
    // Tab bar icon for a position; an index above 1 throws ArrayIndexOutOfBoundsException.
    return this.tabIcons[paramInt];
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
    // Only the view is detached; it stays in pages so instantiateItem can add it back.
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
    return this.fragment.getResources().getString(this.tabTitles[paramInt]);
  }
}
