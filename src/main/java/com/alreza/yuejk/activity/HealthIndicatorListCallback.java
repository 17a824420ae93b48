/*
 * Handles the request that loads the health indicators for AddHealthRecordActivity. Start and
 * finish show and dismiss the default loading view, failure shows the response message as a toast,
 * and success marks the data loaded, switches the view switcher to its second child and splits the
 * indicators between the required and optional adapters before showing each list that has items.
 */
package com.alreza.yuejk.activity;

import android.view.View;
import android.widget.Toast;

import com.alreza.yuejk.biz.callback.GetTestItemsListener;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;
import com.alreza.yuejk.biz.response.ApiResponse;
import com.alreza.yuejk.biz.response.HealthIndicatorListResponse;

import java.util.List;

final class HealthIndicatorListCallback extends GetTestItemsListener {
    final AddHealthRecordActivity activity;

    HealthIndicatorListCallback(AddHealthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.showDefaultLoading();
    }

    @Override
    public final void onFailure(ApiResponse response) {
        Toast.makeText(activity, ((HealthIndicatorListResponse) response).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        activity.dismissLoading();
    }

    /**
     * This callback carries the loaded indicators and builds both lists; onFailure only shows a
     * message.
     */
    @Override
    public final void onSuccess(ApiResponse response) {
        HealthIndicatorListResponse indicatorListResponse = (HealthIndicatorListResponse) response;
        activity.markLoaded();
        activity.viewSwitcher.setDisplayedChild(1);
        // Required indicators go to the required list and all others to the optional list.
        for (HealthIndicator indicator : (List<HealthIndicator>) indicatorListResponse.indicators) {
            if (indicator.required) {
                activity.requiredAdapter.add(indicator);
            } else {
                activity.optionalAdapter.add(indicator);
            }
        }
        // A group with no indicators leaves its list untouched, so only lists with items are made
        // visible.
        if (!activity.requiredAdapter.isEmpty()) {
            activity.requiredList.setVisibility(View.VISIBLE);
            // The header is added before setAdapter, the same order the optional branch uses.
            activity.requiredList.addHeaderView(activity.listHeader);
            activity.requiredList.setAdapter(activity.requiredAdapter);
            activity.requiredTipView.setVisibility(View.VISIBLE);
        }
        if (!activity.optionalAdapter.isEmpty()) {
            activity.optionalList.setVisibility(View.VISIBLE);
            // The single listHeader view goes on one list only: the optional list gets it just
            // when there are no required indicators, e.g. 0 required and 5 optional puts it above
            // the optional list.
            if (activity.requiredAdapter.isEmpty()) {
                activity.optionalList.addHeaderView(activity.listHeader);
            }
            activity.optionalList.setAdapter(activity.optionalAdapter);
        }
    }
}
