/*
 * Click listener that answers a tap on the USB option with a short toast of the no_ir_usb_sub
 * text.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class UsbSubClickListener implements android.view.View.OnClickListener {
    final NoIrTipActivity activity;

    UsbSubClickListener(NoIrTipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        // This only shows a hint and does not navigate.
        Toast.makeText(activity, activity.getResources()
                .getString(R.string.no_ir_usb_sub), Toast.LENGTH_SHORT).show();
    }
}
