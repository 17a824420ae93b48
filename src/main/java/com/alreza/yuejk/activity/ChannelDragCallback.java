package com.alreza.yuejk.activity;

/**
 * Records the result after the channel grid changes.
 */
final class ChannelDragCallback implements org.askerov.dynamicgrid.r {
    final ArticleChannelActivity activity;

    ChannelDragCallback(ArticleChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        this.activity.putResult();
    }
}
