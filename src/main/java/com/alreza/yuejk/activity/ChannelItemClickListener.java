/*
 * Selects a tapped channel in the user's channel grid and saves the channels with argument true,
 * but only outside edit mode, so taps made while editing do nothing here.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.AdapterView;

final class ChannelItemClickListener implements AdapterView.OnItemClickListener {
    final ArticleChannelActivity activity;

    ChannelItemClickListener(ArticleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!activity.myChannelAdapter.isEditMode()) {
            this.activity.myChannelAdapter.selectChannel(position);
            this.activity.saveChannels(true);
        }
    }
}
