/*
 * Moves a tapped channel from the all-channels grid to the end of the user's channel grid, scrolls
 * to it and flags the order as changed, unless the user's grid is already full.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alreza.yuejk.R;

final class ChannelAddClickListener implements AdapterView.OnItemClickListener {
    final ArticleChannelActivity activity;

    ChannelAddClickListener(ArticleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ArticleChannelItem item = this.activity.allChannelAdapter.getChannel(position);
        // At 15 channels one more is moved in; at 16 the toast is shown instead and both grids
        // stay unchanged.
        if (this.activity.myChannelAdapter.getCount() < 16) {
            this.activity.allChannelAdapter.remove(item);
            this.activity.myChannelAdapter.add(item);
            this.activity.myChannelGrid.smoothScrollToPosition(this.activity.myChannelAdapter.getCount() - 1);
            this.activity.orderChanged = true;
            return;
        }
        Toast.makeText(this.activity, R.string.yjk_article_channel_my_channel_full_tip_msg, Toast.LENGTH_SHORT).show();
    }
}
