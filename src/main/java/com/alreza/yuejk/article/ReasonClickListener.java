/*
 * Toggles one reason in the dislike popup: it reads the Boolean selected tag set by DislikePopup,
 * sets the normal color when deselecting or the highlight color when selecting, and writes the
 * flipped value back for DislikeConfirmListener.
 */
package com.alreza.yuejk.article;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alreza.yuejk.R;

final class ReasonClickListener implements View.OnClickListener {

    final DislikePopup popup;
    final ArticleListAdapter adapter;
    final TextView reasonText;
    final Context context;

    ReasonClickListener(final DislikePopup dislikePopup, final ArticleListAdapter articleListAdapter, final TextView reasonText, final Context context) {
        popup = dislikePopup;
        adapter = articleListAdapter;
        this.reasonText = reasonText;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Toggle the selection state and its highlight color
        Boolean selected = (Boolean) reasonText.getTag(R.id.yjk_article_popup_window_dislike_key_selected);
        if (selected) {
            reasonText.setTextColor(context.getResources().getColor(R.color.yjk_article_popup_window_dislike_reason_text_color));
        } else {
            reasonText.setTextColor(context.getResources().getColor(R.color.yjk_highlight_text_color));
        }
        // For example a true tag becomes false after the text returns to the normal color.
        reasonText.setTag(R.id.yjk_article_popup_window_dislike_key_selected, !selected);
    }
}
