/*
 * Contract for MyselfFragment pages: MyselfPageChangeListener calls loadPage(null) when a page is
 * selected.
 */
package com.alreza.yuejk.activity.fragment;

import android.os.Bundle;

interface TabPage
{
  void loadPage(Bundle paramBundle);

  void reset();
}
