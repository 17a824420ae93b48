package com.alreza.yuejk.activity;

/**
 * Marks the channels changed after a channel was dragged to a new place.
 */
final class ChannelDragCallback implements org.askerov.dynamicgrid.DynamicGridView.OnDropListener {
    final ArticleChannelActivity activity;

    ChannelDragCallback(ArticleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActionDrop() {
        this.activity.orderChanged = true;
    }
}
