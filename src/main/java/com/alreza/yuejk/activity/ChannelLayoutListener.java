/*
 * Runs on each global layout of the view tree and limits the height of the user's channel grid
 * once it has more than 16 child views.
 */
package com.alreza.yuejk.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class ChannelLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ArticleChannelActivity activity;

    ChannelLayoutListener(ArticleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // Limit the grid height to four rows of items
        if (this.activity.myChannelGrid.getChildCount() > 16) {
            ViewGroup.LayoutParams params = this.activity.myChannelGrid.getLayoutParams();
            // The first child's height is used for every row, e.g. children 50 px high make the
            // grid 200 px high.
            params.height = this.activity.myChannelGrid.getChildAt(0).getHeight() * 4;
            this.activity.myChannelGrid.setLayoutParams(params);
        }
    }
}
