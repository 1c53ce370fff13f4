/*
 * Click handler for one popup menu row: it runs the item's action, then closes the popup it
 * belongs to if that popup is still showing.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MenuItemClickListener extends ExclusiveOnClickListener {
    final PopupMenuItem item;

    MenuItemClickListener(PopupMenuItem item) {
        this.item = item;
    }

    @Override
    public final void onViewClick(View view) {
        item.execute();
        // The null check lets items built without a window still run.
        if (this.item.popupWindow != null && this.item.popupWindow.isShowing()) {
            this.item.popupWindow.dismiss();
        }
    }
}
