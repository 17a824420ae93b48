package com.alreza.yuejk.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.alreza.yuejk.R;
import com.alreza.yuejk.article.ArticleListAdapter;
import com.alreza.yuejk.biz.api.ItemApi;
import com.alreza.yuejk.biz.request.GetMyFavoriteListRequest;

import me.maxwin.view.XListView;

/**
 * Paged list of favorited articles (type 1), in editable favorite mode.
 */
public class MyselfFragment$MyFavoriteLayout extends LinearLayout implements TabPage, me.maxwin.view.g {
    final MyselfFragment owner;
    ArticleListAdapter adapter;
    boolean loaded;
    int offset;
    XListView listView;

    public MyselfFragment$MyFavoriteLayout(MyselfFragment myselffragment, Context context) {
        super(context);
        owner = myselffragment;
        listView = (XListView) View.inflate(context, R.layout.layout_my_favorite, this).findViewById(R.id.article_list);
        adapter = new ArticleListAdapter(context, listView);
        adapter.setFavoriteMode(1);
        adapter.setEditable(true);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(false);
        listView.setXListViewListener(this);
        View view = View.inflate(context, R.layout.layout_my_favorite_list_header, null);
        listView.addHeaderView(view);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyFavoriteItemClickListener(this, myselffragment));
    }

    static boolean markLoaded(MyselfFragment$MyFavoriteLayout layout) {
        layout.loaded = true;
        return true;
    }

    @Override
    public final void reset() {
        adapter.clearItems();
        offset = 0;
        loaded = false;
    }

    @Override
    public final void loadPage(Bundle args) {
        // Unlike the record page, there is no login check or forced reload; once loaded, the list
        // changes only through refresh, load more or reset().
        if (loaded) {
            return;
        }
        listView.setPullLoadEnable(true);
        listView.c();
        GetMyFavoriteListRequest mygetfavoritelistrequest = new GetMyFavoriteListRequest();
        mygetfavoritelistrequest.type = 1;
        offset = 0;
        mygetfavoritelistrequest.offset = 0;
        ItemApi.getInstance(getContext()).fetchItemList(new FavoriteListCallback(this, mygetfavoritelistrequest), mygetfavoritelistrequest);
    }

    // Pull to refresh: reload from the first page.
    @Override
    public final void o() {
        GetMyFavoriteListRequest mygetfavoritelistrequest = new GetMyFavoriteListRequest();
        mygetfavoritelistrequest.type = 1;
        offset = 0;
        mygetfavoritelistrequest.offset = 0;
        ItemApi.getInstance(getContext()).fetchItemList(new FavoriteRequestCallback(this, mygetfavoritelistrequest), mygetfavoritelistrequest);
    }

    // Load more: fetch the next page.
    @Override
    public final void p() {
        GetMyFavoriteListRequest mygetfavoritelistrequest = new GetMyFavoriteListRequest();
        mygetfavoritelistrequest.type = 1;
        // The offset moves ahead by one page before the request; a failed load-more leaves it
        // advanced.
        offset = offset + mygetfavoritelistrequest.limit;
        mygetfavoritelistrequest.offset = offset;
        ItemApi.getInstance(getContext()).fetchItemList(new FavoriteLoadMoreCallback(this, mygetfavoritelistrequest), mygetfavoritelistrequest);
    }

}
