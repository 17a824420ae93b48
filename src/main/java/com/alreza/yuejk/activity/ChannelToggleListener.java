/*
 * Follows a checkable button: the adapter's edit mode always takes the checked state, checking
 * shows the panel and starts grid editing, and unchecking hides the panel, stops grid editing and
 * saves the channels with argument false.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.CompoundButton;

final class ChannelToggleListener implements CompoundButton.OnCheckedChangeListener {
    final ArticleChannelActivity activity;
    final View panel;

    ChannelToggleListener(ArticleChannelActivity activity, View view) {
        this.activity = activity;
        this.panel = view;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.myChannelAdapter.setEditMode(isChecked);
        if (isChecked) {
            // Leaving edit mode makes the panel INVISIBLE, which keeps its space in the layout.
            this.panel.setVisibility(View.VISIBLE);
            activity.myChannelGrid.startEditMode();
            return;
        }
        this.panel.setVisibility(View.INVISIBLE);
        activity.myChannelGrid.stopEditMode();
        activity.saveChannels(false);
    }
}
