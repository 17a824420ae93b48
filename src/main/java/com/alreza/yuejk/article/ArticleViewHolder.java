/*
 * Caches the child views of one article row and fills them for whichever item the recycled row
 * shows now. The constructor looks the views up once and stores the holder as the row's tag for
 * getView. bind writes the row's content, shows the dislike button only when the adapter is
 * editable, and attaches a click listener for the current item; DislikeReasonCallback uses
 * itemView and dislikeButton to place the popup.
 */
package com.alreza.yuejk.article;

import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

final class ArticleViewHolder {

    private ImageView cover;
    private TextView title;
    private TextView author;
    private TextView commentCount;
    View dislikeButton;
    View itemView;
    final ArticleListAdapter adapter;

    public ArticleViewHolder(final ArticleListAdapter articleListAdapter, final View itemView) {
        adapter = articleListAdapter;
        this.itemView = itemView;
        cover = (ImageView) itemView.findViewById(R.id.cover);
        title = (TextView) itemView.findViewById(R.id.title);
        author = (TextView) itemView.findViewById(R.id.author);
        commentCount = (TextView) itemView.findViewById(R.id.comment_count);
        dislikeButton = itemView.findViewById(R.id.btn_dislike);
        itemView.setTag(this);
    }

    public final void bind(final ArticleItem item) {
        // The cover is hidden when the cover URL is empty.
        cover.setVisibility(TextUtils.isEmpty(item.article.coverUrl) ? View.GONE : View.VISIBLE);
        cover.setTag(item.article.coverUrl);
        // Options are built on each bind and replace the application defaults for this call; an
        // empty URL shows the background drawable.
        ImageLoader.getInstance().displayImage(item.article.coverUrl, cover,
                new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).showImageOnLoading(R.drawable.yjk_article_list_item_image_background)
                        .showImageForEmptyUri(R.drawable.yjk_article_list_item_image_background)
                        .showImageOnFail(R.drawable.yjk_article_list_item_image_background).bitmapConfig(Bitmap.Config.RGB_565).build());
        title.setText(item.article.title);
        // The author line is hidden when the author is empty.
        author.setVisibility(!TextUtils.isEmpty(item.article.author) ? View.VISIBLE : View.GONE);
        author.setText(item.article.author);
        // The span below runs from index 2 to the end, so a six-character result highlights its
        // last four characters; the text needs at least two characters.
        String commentCountString = adapter.context.getResources().getString(R.string.yjk_article_list_item_comment_tpl, item.article.commentCount);
        SpannableStringBuilder ssb = new SpannableStringBuilder(commentCountString);
        // Highlight everything after the first two characters
        ssb.setSpan(new ForegroundColorSpan(adapter.context.getResources().getColor(R.color.yjk_highlight_text_color)), 2, ssb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        commentCount.setText(ssb);
        // INVISIBLE rather than GONE keeps the button's space, so row layout stays the same either
        // way.
        dislikeButton.setVisibility(!adapter.editable ? View.INVISIBLE : View.VISIBLE);
        // A new listener replaces the one from the previous bind, so a recycled row acts on the
        // item it now shows.
        dislikeButton.setOnClickListener(new FavoriteClickListener(this, item));
    }
}
