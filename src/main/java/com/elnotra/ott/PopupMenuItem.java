/*
 * Base for popup menu entries: each one supplies an action and a label, and keeps the window that
 * MenuItemClickListener dismisses after the action runs.
 */
package com.elnotra.ott;

import android.widget.PopupWindow;

public abstract class PopupMenuItem {
    PopupWindow popupWindow;

    public PopupMenuItem(PopupWindow window) {
        this.popupWindow = window;
    }

    public abstract void execute();

    public abstract String getLabel();

    public final void setPopupWindow(PopupWindow window) {
        this.popupWindow = window;
    }
}
