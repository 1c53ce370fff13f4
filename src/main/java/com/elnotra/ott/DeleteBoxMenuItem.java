/*
 * Popup menu entry that only signals its handler with message code 112; the handler's owner
 * decides what follows.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.widget.PopupWindow;

public final class DeleteBoxMenuItem extends PopupMenuItem {
    private Handler handler;

    public DeleteBoxMenuItem(PopupWindow window, Handler handler) {
        super(window);
        this.handler = handler;
    }

    @Override
    public final void execute() {
        this.handler.sendEmptyMessage(112);
    }

    public final String getLabel() {
        // Fixed text, not read from string resources.
        return "删除盒子";
    }
}
