/*
 * Base fragment that gives subclasses one shared progress dialog and an onTabSelected hook, which
 * does nothing here. showLoadingDialog first dismisses any dialog still showing, so only one is
 * open at a time. Both the show and dismiss steps act only while the fragment is added and its
 * activity is not finishing, which lets late callbacks call them.
 */
package com.alreza.yuejk.activity.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alreza.yuejk.R;
import com.alreza.yuejk.util.ErrorLogger;

public class FragmentSupport extends Fragment {
    protected ProgressDialog progressDialog;

    protected final void showLoading() {
        showLoadingDialog(R.string.yjk_loading_tip_msg);
    }

    protected final void dismissLoading() {
        if (isAdded() && !getActivity().isFinishing() && this.progressDialog != null && this.progressDialog.isShowing()) {
            try {
                this.progressDialog.dismiss();
            } catch (Throwable t) {
                ErrorLogger.log(t);
            }
        }
    }

    protected final void showLoadingDialog(int resId) {
        dismissLoading();
        if (isAdded() && !getActivity().isFinishing()) {
            this.progressDialog = ProgressDialog.show(getActivity(), null, getString(resId), true);
        }
    }

    public void onTabSelected(Bundle options) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
