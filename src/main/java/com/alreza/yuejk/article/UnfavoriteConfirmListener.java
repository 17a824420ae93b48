/*
 * Positive-button handler: sends a DislikeRequest with the article id and type 1 through ItemApi,
 * and UnfavoriteCallback handles the result for the same adapter and item.
 */
package com.alreza.yuejk.article;

import android.content.DialogInterface;

import com.alreza.yuejk.biz.api.ItemApi;
import com.alreza.yuejk.biz.request.DislikeRequest;

final class UnfavoriteConfirmListener implements DialogInterface.OnClickListener {

    final FavoriteClickListener parent;

    UnfavoriteConfirmListener(final FavoriteClickListener favoriteClickListener) {
        parent = favoriteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ArticleListAdapter adapter = parent.holder.adapter;
        DislikeRequest request = new DislikeRequest();
        request.itemId = parent.article.article.articleId;
        request.type = 1;
        ItemApi.getInstance(adapter.context).dislike(new UnfavoriteCallback(adapter, parent.article), request);
    }
}
