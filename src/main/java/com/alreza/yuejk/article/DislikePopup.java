/*
 * Builds a popup that lists dislike reasons as tappable text items in a FlowLayout above a confirm
 * button. arrowDir 0 inflates the top-down layout and 1 the bottom-up one; any other value leaves
 * the popup without content and sets nothing up. Showing it dims the host activity to 0.25 alpha,
 * which DislikePopupDismissListener restores to 1.0. Each reason TextView carries its
 * DislikeArticleReason and a Boolean selected tag starting at false, which ReasonClickListener
 * flips and DislikeConfirmListener reads.
 */
package com.alreza.yuejk.article;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.wefika.flowlayout.FlowLayout;
import com.alreza.yuejk.R;
import com.alreza.yuejk.util.NetworkUtils;
import com.alreza.yuejk.biz.dataobject.DislikeArticleReason;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class DislikePopup extends PopupWindow {

    /**
     * Reason TextViews in the order of the reasons list, read by DislikeConfirmListener.
     */
    List reasonViews = new ArrayList();
    private FlowLayout reasonList;
    final ArticleListAdapter adapter;

    public DislikePopup(ArticleListAdapter articleListAdapter, Context context, ArticleItem item, List reasons, int arrowDir) {
        adapter = articleListAdapter;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = null;
        if (arrowDir == 0) {
            contentView = inflater.inflate(R.layout.layout_article_popup_window_dislike_top_down, null);
        }
        if (arrowDir == 1) {
            contentView = inflater.inflate(R.layout.layout_article_popup_window_dislike_bottom_up, null);
        }
        if (contentView != null) {
            // Measured here so DislikeReasonCallback can read the measured height before the popup
            // is shown.
            contentView.measure(0, 0);
            setContentView(contentView);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setFocusable(true);
            setOutsideTouchable(true);
            // The context must be an Activity, or this cast throws.
            NetworkUtils.setWindowAlpha((Activity) context, 0.25F);
            update();
            // PopupWindow needs a background drawable for outside touches to dismiss it on older
            // Android versions; a transparent one keeps the layout's own look.
            setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(android.R.color.transparent)));
            setOnDismissListener(new DislikePopupDismissListener(this, adapter, context));
            reasonList = (FlowLayout) contentView.findViewById(R.id.reason_list);
            View confirmBtn = contentView.findViewById(R.id.btn_confirm);
            confirmBtn.setOnClickListener(new DislikeConfirmListener(this, adapter, item));
            for (Iterator iterator = reasons.iterator(); iterator.hasNext(); ) {
                DislikeArticleReason reason = (DislikeArticleReason) iterator.next();
                View itemView = View.inflate(context, R.layout.layout_dislike_article_reason, null);
                itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                TextView reasonView = (TextView) itemView.findViewById(R.id.reason);
                reasonView.setText(reason.reasonText);
                reasonView.setTag(R.id.yjk_article_popup_window_dislike_key_reason, reason);
                // Every reason starts unselected.
                reasonView.setTag(R.id.yjk_article_popup_window_dislike_key_selected, false);
                reasonView.setOnClickListener(new ReasonClickListener(this, adapter, reasonView, context));
                reasonViews.add(reasonView);
                reasonList.addView(itemView);
            }
        }
    }
}
