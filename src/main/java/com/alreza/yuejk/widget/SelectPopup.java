package com.alreza.yuejk.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alreza.yuejk.R;
import com.alreza.yuejk.activity.SearchActivity;

/**
 * The title bar's "more" menu, a drop-down list of actions. Type 0 (the main screen's tabs) offers
 * searching articles (action 0) and searching my favorites (action 1); type 1 (a record's detail)
 * offers deleting the record (action 2). A pick closes the menu and goes to the select listener;
 * without one, the search actions open the search screen themselves.
 */
public class SelectPopup extends PopupWindow {
    private final Context context;
    private final LinearLayout itemLayout;
    private PopupSelectListener listener;

    /**
     * Any type other than 0 or 1 gives an empty menu.
     */
    public SelectPopup(Context context, int type) {
        super(context);
        this.context = context;
        itemLayout = new LinearLayout(context);
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        if (type == 0) {
            addItem(R.string.yjk_select_popup_search_article, 0);
            addItem(R.string.yjk_select_popup_search_favorite, 1);
        }
        if (type == 1) {
            addItem(R.string.yjk_select_popup_delete_record, 2);
        }
        setContentView(itemLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and touchable outside, so a tap outside or back closes it; PopupWindow honours
        // outside touches only with the background set below.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.yjk_select_popup_background_color)));
    }

    public void setOnSelectListener(PopupSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Items stack in call order, first on top; each item's action is fixed when it is added.
     */
    private void addItem(int textResId, final int action) {
        int padding = context.getResources().getDimensionPixelSize(R.dimen.yjk_default_padding);
        TextView item = new TextView(context);
        item.setText(textResId);
        item.setTextColor(context.getResources().getColor(R.color.yjk_select_popup_text_color));
        item.setPadding(padding * 2, padding, padding * 2, padding);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(action);
            }
        });
        itemLayout.addView(item);
    }

    /**
     * The menu closes before the action runs. A set listener takes every action; without one,
     * action 2 does nothing and actions 0 and 1 open the search screen with the action as its
     * search type.
     */
    private void select(int action) {
        dismiss();
        if (listener != null) {
            listener.onSelect(action);
        } else if (action == 0 || action == 1) {
            Intent intent = new Intent(context, SearchActivity.class);
            intent.putExtra("EXTRA_SEARCH_TYPE", action);
            context.startActivity(intent);
        }
    }
}
