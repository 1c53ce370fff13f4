/*
 * Opens a confirmation sheet for unbinding the current plug. It inflates the unregister dialog
 * layout and wires its cancel and confirm texts to UnregisterCancelListener and
 * UnregisterConfirmListener. Both listeners hold the same dialog, so either can dismiss it, and
 * the sheet is then shown.
 */
package com.ixtetro.icontrol;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.SheetContentDialog;

/**
 * 解除绑定wifi插座
 */
final class WifiPlugShareUnregisterListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;

    WifiPlugShareUnregisterListener(WifiPlugShareActivity shareActivity) {
        activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        // A new dialog is built on every click, so each confirmation has its own listeners bound
        // to it.
        final SheetContentDialog dialog = new SheetContentDialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_wifiplug_unregister, null);
        TextView txtview_cancel = (TextView) layout.findViewById(R.id.txtview_cancel);
        TextView txtview_confirm = (TextView) layout.findViewById(R.id.txtview_confirm);
        txtview_cancel.setOnClickListener(new UnregisterCancelListener(activity, dialog));
        txtview_confirm.setOnClickListener(new UnregisterConfirmListener(activity, dialog));

        dialog.setCustomView(layout);
        dialog.show();
    }
}
