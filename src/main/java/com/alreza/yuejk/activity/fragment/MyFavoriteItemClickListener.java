/*
 * Routes taps on the favorite articles list. Position 0 is ignored, position 1 opens the search
 * screen with search type 1, and positions from 2 up open the matching article's URL in the web
 * view screen.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alreza.yuejk.activity.SearchActivity;
import com.alreza.yuejk.activity.WebViewActivity;
import com.alreza.yuejk.biz.dataobject.Article;

final class MyFavoriteItemClickListener implements AdapterView.OnItemClickListener {
    final MyselfFragment.MyFavoriteLayout layout;
    final MyselfFragment fragment;
    
    MyFavoriteItemClickListener(MyselfFragment.MyFavoriteLayout layout, MyselfFragment f) {
        this.layout = layout;
        this.fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // Articles start at position 2, so position p maps to adapter index p - 2. With 4
        // favorites, positions 2 to 5 are accepted.
        if (index > 0 && index <= layout.adapter.getCount() + 1) {
            if (index == 1) {
                Intent searchIntent = new Intent(layout.getContext(), SearchActivity.class);
                searchIntent.putExtra("EXTRA_SEARCH_TYPE", 1);
                layout.getContext().startActivity(searchIntent);
                return;
            }
            Article article = layout.adapter.getArticle(index - 2).article;
            Intent intent = new Intent(layout.getContext(), WebViewActivity.class);
            intent.putExtra("EXTRA_URL", article.getUrl());
            layout.getContext().startActivity(intent);
        }
    }
}
