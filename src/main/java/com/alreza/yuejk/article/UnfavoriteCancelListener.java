/*
 * Negative-button handler that does nothing; the dialog closes on the click and no request is
 * sent.
 */
package com.alreza.yuejk.article;

import android.content.DialogInterface;

final class UnfavoriteCancelListener implements DialogInterface.OnClickListener {

    final FavoriteClickListener parent;

    UnfavoriteCancelListener(final FavoriteClickListener favoriteClickListener) {
        parent = favoriteClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
