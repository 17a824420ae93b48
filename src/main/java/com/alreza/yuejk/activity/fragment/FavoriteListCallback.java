package com.alreza.yuejk.activity.fragment;

import android.widget.Toast;

import com.alreza.yuejk.article.ArticleItem;
import com.alreza.yuejk.biz.callback.GetMyFavoriteListListener;
import com.alreza.yuejk.biz.request.GetMyFavoriteListRequest;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.FavoriteListResponse;

import java.util.Date;

/**
 * Handles the first-page favorites fetch; cached responses only show their message.
 */
final class FavoriteListCallback extends GetMyFavoriteListListener {
    final MyselfFragment.MyFavoriteLayout layout;
    final GetMyFavoriteListRequest request;

    FavoriteListCallback(MyselfFragment.MyFavoriteLayout myfavoritelayout, GetMyFavoriteListRequest getmyfavoritelistrequest) {
        layout = myfavoritelayout;
        request = getmyfavoritelistrequest;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onFailure(ApiResponse apiresponse) {
        FavoriteListResponse response = (FavoriteListResponse) apiresponse;
        layout.listView.stopLoadMore();
        Toast.makeText(layout.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onSuccess(ApiResponse apiresponse) {
        FavoriteListResponse response = (FavoriteListResponse) apiresponse;
        MyselfFragment.MyFavoriteLayout.markLoaded(layout);
        // The items are replaced, not appended, because this callback only serves offset-0
        // requests.
        layout.adapter.clear();
        layout.adapter.addItems(ArticleItem.wrapArticles(response.articles));
        layout.listView.setRefreshTime(MyselfFragment.timeFormat.format(new Date()));
        // Allow loading more only while items remain beyond this page
        // For example, with offset 0, limit 10 and total 25, there are more items, so load more is
        // enabled; with total 10 it is disabled.
        layout.listView.setPullLoadEnable(layout.offset + request.limit < response.total);
    }

    /**
     * stopLoadMore() runs here and also in onFailure, so a failure calls it twice.
     */
    @Override
    public final void onFinish() {
        layout.listView.stopLoadMore();
    }

    @Override
    public final void onCache(ApiResponse apiresponse) {
        FavoriteListResponse response = (FavoriteListResponse) apiresponse;
        Toast.makeText(layout.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRefresh(ApiResponse apiresponse) {

    }
}
