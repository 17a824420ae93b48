/*
 * A dialog for typing a numeric value for one indicator. The constructor sets the layout and hands
 * the input's Done action to NumberInputEditorListener; setIndicator is called before show to fill
 * the title and current value and give that listener the indicator to update, and without it the
 * listener only closes the dialog.
 */
package com.alreza.yuejk.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.biz.dataobject.HealthIndicator;

final class NumberInputDialog extends Dialog {
    final AddHealthRecordActivity activity;
    HealthIndicator indicator;
    private TextView titleView;
    EditText valueInput;

    public NumberInputDialog(AddHealthRecordActivity activity, Context context) {
        super(context, R.style.App_Theme_Dialog);
        this.activity = activity;
        setContentView(R.layout.layout_number_health_indicator);
        this.titleView = (TextView) findViewById(R.id.title);
        this.valueInput = (EditText) findViewById(R.id.value);
        this.valueInput.setOnEditorActionListener(new NumberInputEditorListener(this));
        // Touches outside do not close it, so it ends through the Done action or Back.
        setCanceledOnTouchOutside(false);
    }

    public final void setIndicator(HealthIndicator indicator) {
        this.indicator = indicator;
        this.titleView.setText(indicator.name);
        this.valueInput.setText(indicator.value);
        if (!TextUtils.isEmpty(indicator.value)) {
            // Puts the cursor after the existing text, e.g. after the fourth character for "12.5".
            this.valueInput.setSelection(indicator.value.length());
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
