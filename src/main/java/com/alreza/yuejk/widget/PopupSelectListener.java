package com.alreza.yuejk.widget;

/**
 * Told which action of a SelectPopup was picked.
 */
public interface PopupSelectListener {
    /**
     * The action is 0, 1 or 2, as the popup's items define them.
     */
    void onSelect(int action);
}
