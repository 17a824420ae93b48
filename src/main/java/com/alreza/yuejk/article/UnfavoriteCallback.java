/*
 * Receives the result of the unfavorite request sent by UnfavoriteConfirmListener, showing the
 * unfavorite loading tip while it runs. Only onSuccess changes the list: it removes the item,
 * refreshes the adapter and then tells actionListener, if one is set.
 */
package com.alreza.yuejk.article;

import android.widget.Toast;

import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.BaseActivity;
import com.alreza.yuejk.biz.callback.DislikeListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.UnfavoriteResponse;

/**
 * Callback for the unfavorite request. It shows a loading state and toasts the response message in
 * the failure, cache and refresh cases.
 */
final class UnfavoriteCallback extends DislikeListener {

    final ArticleListAdapter adapter;
    final ArticleItem item;

    UnfavoriteCallback(final ArticleListAdapter adapter, final ArticleItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) adapter.context).showLoading(R.string.yjk_article_list_item_unfavorite_loading_tip_msg);
    }

    @Override
    public final void onFailure(ApiResponse response) {
        UnfavoriteResponse unfavoriteResponse = (UnfavoriteResponse) response;
        Toast.makeText(adapter.context, unfavoriteResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) adapter.context).dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        // Removed before the listener runs, so the listener sees the list without the item.
        adapter.items.remove(item);
        adapter.notifyDataSetChanged();
        if (adapter.actionListener != null) {
            adapter.actionListener.onArticleRemoved(item);
        }
    }

    @Override
    public final void onCache(ApiResponse response) {
        UnfavoriteResponse unfavoriteResponse = (UnfavoriteResponse) response;
        Toast.makeText(adapter.context, unfavoriteResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onRefresh(ApiResponse response) {
        UnfavoriteResponse unfavoriteResponse = (UnfavoriteResponse) response;
        Toast.makeText(adapter.context, unfavoriteResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
