/*
 * Backs a ListView of ArticleItem rows and holds state its row helpers read directly: editable
 * decides whether rows show the dislike button, favoriteMode picks the dislike flow (0) or the
 * unfavorite flow (1), and actionListener hears about unfavorite removals. The callbacks that
 * finish a request remove rows from items themselves and then call notifyDataSetChanged. Rows are
 * recycled, with an ArticleViewHolder kept as each row view's tag.
 */
package com.alreza.yuejk.article;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alreza.yuejk.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public final class ArticleListAdapter extends BaseAdapter {

    /**
     * Package-private so callbacks can remove rows; getItems hands out this same live list.
     */
    List items = new ArrayList();
    boolean editable;
    int favoriteMode;
    Context context;
    ListView listView;
    ArticleRemovedListener actionListener;

    public ArticleListAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
        // This listener comes from the image library: it pauses image loading while the list is flung.
        this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    public final List getItems() {
        return items;
    }

    public final void setFavoriteMode(int mode) {
        this.favoriteMode = mode;
    }

    public final void setActionListener(ArticleRemovedListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void addItems(List itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; visible rows show the change only when next bound, for example
     * after notifyDataSetChanged.
     */
    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final ArticleItem getArticle(int position) {
        return (ArticleItem) items.get(position);
    }

    /**
     * Clears every row and refreshes the list.
     */
    public final void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return getArticle(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ArticleViewHolder holder;
        // A fresh row gets a holder that tags the view with itself; a recycled row reads that tag
        // back.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_article_list_item, null);
            holder = new ArticleViewHolder(this, convertView);
        } else {
            holder = (ArticleViewHolder) convertView.getTag();
        }
        holder.bind(getArticle(position));
        return convertView;
    }
}
