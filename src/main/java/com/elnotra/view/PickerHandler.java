/*
 * Turns messages whose what is 1 into an invalidate of the picker, so redraw requests sent from
 * another thread run on the thread that created this handler.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Message;

final class PickerHandler extends Handler {
    final ScrollerNumberPicker picker;

    PickerHandler(ScrollerNumberPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            // redraw request
            case 1:
                picker.invalidate();
                break;
        }
    }
}
