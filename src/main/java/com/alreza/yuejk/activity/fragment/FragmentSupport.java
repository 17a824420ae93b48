package com.alreza.yuejk.activity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.ErrorLogger;

/**
 * Base fragment that provides a single shared progress dialog and a hook called when the tab is
 * selected.
 */
public class FragmentSupport extends Fragment {
    protected ProgressDialog progressDialog;

    protected final void showLoading() {
        showLoadingDialog(R.string.yjk_loading_tip_msg);
    }

    protected final void dismissLoading() {
        // Skips the dismiss when the fragment is detached or its activity is finishing; a dismiss
        // that still fails is logged, not thrown.
        if (k() && !i().isFinishing() && this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Throwable t) {
                ErrorLogger.logError(t);
            }
        }
    }

    protected final void showLoadingDialog(int resId) {
        // Any current dialog is closed first, so at most one is ever showing.
        dismissLoading();
        if (k() && !i().isFinishing()) {
            this.progressDialog = ProgressDialog.show(i(), null, a(resId), true);
        }
    }

    public void onTabSelected(Bundle options) {
    }

    @Override
    public void r() {
        super.r();
    }

    @Override
    public void s() {
        super.s();
    }
}
