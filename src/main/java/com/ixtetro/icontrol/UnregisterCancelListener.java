/*
 * Cancel button of the unbind confirmation sheet built by WifiPlugShareUnregisterListener; it only
 * dismisses the dialog, so no loading indicator or request is started.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.SheetContentDialog;

final class UnregisterCancelListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;
    final SheetContentDialog dialog;

    UnregisterCancelListener(WifiPlugShareActivity shareActivity, SheetContentDialog contentDialog) {
        activity = shareActivity;
        dialog = contentDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
