/*
 * Reloads ArticleFragment's channel list on every broadcast it receives; the fragment registers it
 * only for the login and logout actions.
 */
package com.alreza.yuejk.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ChannelChangeReceiver extends BroadcastReceiver {
    final ArticleFragment fragment;

    ChannelChangeReceiver(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        ArticleFragment.reloadChannels(this.fragment);
    }
}
