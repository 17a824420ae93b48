/*
 * Text watcher for GetRegCodeActivity whose three callbacks all have empty bodies, so attaching it
 * changes neither the text nor the activity's state.
 */
package com.alreza.yuejk.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class GetRegCodeTextWatcher implements TextWatcher {
    final GetRegCodeActivity activity;

    GetRegCodeTextWatcher(GetRegCodeActivity getRegCodeActivity) {
        activity = getRegCodeActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int j, int k) {
    }
}
