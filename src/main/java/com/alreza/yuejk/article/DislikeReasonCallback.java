/*
 * Receives the result of the reason request that FavoriteClickListener sends in mode 0. onStart
 * and onFinish show and hide the host activity's loading indicator, onFailure toasts the server
 * message, and onSuccess anchors the popup on the row's dislike button. The adapter's context must
 * be a BaseActivity.
 */
package com.alreza.yuejk.article;

import android.widget.Toast;

import com.alreza.yuejk.activity.BaseActivity;
import com.alreza.yuejk.biz.callback.DislikeReasonsListener;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.DislikeReasonListResponse;

/**
 * Callback for loading dislike reasons. The popup is shown from onSuccess using the reasons in the
 * response.
 */
final class DislikeReasonCallback extends DislikeReasonsListener {

    final ArticleViewHolder holder;
    final ArticleItem article;

    DislikeReasonCallback(ArticleViewHolder viewHolder, ArticleItem article) {
        holder = viewHolder;
        this.article = article;
    }

    @Override
    public final void onStart() {
        ((BaseActivity) holder.adapter.context).showDefaultLoading();
    }

    @Override
    public final void onFailure(ApiResponse response) {
        DislikeReasonListResponse listResponse = (DislikeReasonListResponse) response;
        Toast.makeText(holder.adapter.context, listResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        ((BaseActivity) holder.adapter.context).dismissLoading();
    }

    @Override
    public final void onSuccess(ApiResponse response) {
        DislikeReasonListResponse listResponse = (DislikeReasonListResponse) response;
        DislikePopup popup;
        // Items in the lower half of the list open the popup above the button, others below it
        if ((holder.itemView.getTop() + holder.itemView.getBottom()) / 2 > (holder.adapter.listView.getTop() + holder.adapter.listView.getBottom()) / 2) {
            popup = new DislikePopup(holder.adapter, holder.adapter.context, article, listResponse.reasons, 1);
            int height = popup.getContentView().getMeasuredHeight();
            // Shifts up by the measured height plus three button heights; for a 300-high popup and
            // a 40-high button the offset is -420, leaving the popup's bottom 80 above the
            // button's top.
            popup.showAsDropDown(holder.dislikeButton, 0, -(height + holder.dislikeButton.getHeight() * 3));
        } else {
            popup = new DislikePopup(holder.adapter, holder.adapter.context, article, listResponse.reasons, 0);
            popup.showAsDropDown(holder.dislikeButton);
        }
    }
}
