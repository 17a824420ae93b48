/*
 * Opens a tapped article's URL in WebViewActivity, passing it in the "EXTRA_URL" extra.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.activity.WebViewActivity;
import com.alreza.yuejk.biz.dataobject.Article;

final class ArticleItemClickListener
  implements AdapterView.OnItemClickListener
{
  final ArticlePage page;

  ArticleItemClickListener(ArticlePage paramArticlePage)
  {
    this.page = paramArticlePage;
  }

  @Override
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // List positions run one ahead of adapter indexes, so position 1 is article 0 and position
    // count is the last article. Position 0 and anything past count, such as a footer row, are
    // ignored.
    if ((paramInt > 0) && (paramInt <= this.page.adapter.getCount()))
    {
      Article localArticle = this.page.adapter.getArticle(paramInt - 1).article;
      Intent localIntent = new Intent(this.page.getContext(), WebViewActivity.class);
      localIntent.putExtra("EXTRA_URL", localArticle.getUrl());
      this.page.getContext().startActivity(localIntent);
    }
  }
}
