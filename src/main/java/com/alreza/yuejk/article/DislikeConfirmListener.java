/*
 * Handles the popup's confirm button: it dismisses the popup, collects the ids of the reason views
 * whose selected tag is true, and submits a dislike request for the row's article.
 * DislikeSubmitCallback then removes the row when the request succeeds.
 */
package com.alreza.yuejk.article;

import android.view.View;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.api.ArticleApi;
import com.alreza.yuejk.biz.dataobject.DislikeArticleReason;
import com.alreza.yuejk.biz.request.DislikeArticleRequest;

import java.util.Iterator;

final class DislikeConfirmListener implements View.OnClickListener {

    final DislikePopup popup;
    final ArticleListAdapter adapter;
    final ArticleItem article;

    DislikeConfirmListener(DislikePopup dislikePopup, ArticleListAdapter articleListAdapter, ArticleItem article) {
        popup = dislikePopup;
        this.adapter = articleListAdapter;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        // Dismissed first; the content view's context is still used afterwards for the request and
        // its callback.
        popup.dismiss();
        DislikeArticleRequest request = new DislikeArticleRequest();
        request.articleId = article.article.articleId;
        // Collect the ids of the selected reasons
        for (Iterator iterator = popup.reasonViews.iterator(); iterator.hasNext(); ) {
            View view = (View) iterator.next();
            Boolean selected = (Boolean) view.getTag(R.id.yjk_article_popup_window_dislike_key_selected);
            // The tag is set to false when the popup is built and flipped by ReasonClickListener,
            // so it is present here; with nothing selected no ids are added.
            if (selected) {
                DislikeArticleReason reason = (DislikeArticleReason) view.getTag(R.id.yjk_article_popup_window_dislike_key_reason);
                request.reasonIds.add(reason.reasonId);
            }
        }
        ArticleApi.getInstance(popup.getContentView().getContext()).dislikeArticle(new DislikeSubmitCallback(this), request);
    }
}
