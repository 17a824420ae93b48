/*
 * Handles a row's dislike button, choosing the action from adapter.favoriteMode at click time.
 * Mode 0 requests the dislike reasons and lets DislikeReasonCallback open the popup; mode 1 asks
 * for confirmation and UnfavoriteConfirmListener sends the request. Any other mode does nothing.
 */
package com.alreza.yuejk.article;

import android.app.AlertDialog;
import android.view.View;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ArticleApi;
import com.alreza.yuejk.biz.request.GetDislikeReasonsRequest;

final class FavoriteClickListener implements View.OnClickListener {

    final ArticleViewHolder holder;
    final ArticleItem article;

    FavoriteClickListener(final ArticleViewHolder viewHolder, final ArticleItem article) {
        holder = viewHolder;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        if (holder.adapter.favoriteMode == 0) {
            GetDislikeReasonsRequest request = new GetDislikeReasonsRequest();
            request.articleId = article.article.articleId;
            ArticleApi.getInstance(holder.adapter.context).getDislikeReasons(new DislikeReasonCallback(holder, article), request);
        }
        if (holder.adapter.favoriteMode == 1) {
            new AlertDialog.Builder(holder.adapter.context)
                    .setMessage(R.string.yjk_article_list_item_unfavorite_dialog_confirm_msg)
                    .setNegativeButton(R.string.yjk_article_list_item_unfavorite_dialog_btn_cancel, new UnfavoriteCancelListener(this))
                    .setPositiveButton(R.string.yjk_article_list_item_unfavorite_dialog_btn_confirm, new UnfavoriteConfirmListener(this)).show();
        }
    }
}
