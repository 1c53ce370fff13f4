/*
 * Popup menu entry that switches the remote control screen to the tab given by its mode, with a
 * label chosen from that mode.
 */
package com.elnotra.ott;

import android.content.Context;
import android.widget.PopupWindow;

import com.ericaapps.remote.controlbj.R;

public final class ControlModeMenuItem extends PopupMenuItem {
    private WifiRemoteControlActivity activity;
    private Context context;
    private int mode = 0;

    public ControlModeMenuItem(PopupWindow window, Context context, int mode) {
        super(window);
        this.context = context;
        this.mode = mode;
    }


    @Override
    public final void execute() {
        // Clicking does nothing until setActivity has supplied the target screen.
        if (this.activity != null) {
            this.activity.switchTab(this.mode);
        }
    }

    public final String getLabel() {
        // Mode 0 gives the pad label and mode 1 the mouse label, both from resources; any other
        // mode falls back to this fixed text, which is not localized.
        String label = "键盘模式";
        switch (this.mode) {
            case 0:
                return this.context.getString(R.string.mode_pad);
            case 1:
                return this.context.getString(R.string.mode_mouse);
            default:
                return label;
        }
    }

    public final void setActivity(WifiRemoteControlActivity activity) {
        this.activity = activity;
    }
}
