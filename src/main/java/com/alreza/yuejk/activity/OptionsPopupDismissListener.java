/*
 * Listens for the indicator option popup closing and calls dismiss on the same popup it was built
 * with.
 */
package com.alreza.yuejk.activity;

import android.widget.PopupWindow;

final class OptionsPopupDismissListener implements PopupWindow.OnDismissListener {
    final IndicatorOptionsPopup popup;
    final AddHealthRecordActivity activity;

    OptionsPopupDismissListener(IndicatorOptionsPopup popup, AddHealthRecordActivity activity) {
        this.popup = popup;
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        popup.dismiss();
    }
}
