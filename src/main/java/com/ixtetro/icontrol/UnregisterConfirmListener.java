/*
 * Confirm button of the unbind sheet: closes the sheet, shows the activity's loading dialog if it
 * exists and is not already showing, then runs UnregisterTask on a new thread so the network call
 * stays off the UI thread.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.SheetContentDialog;

final class UnregisterConfirmListener implements View.OnClickListener {
    final WifiPlugShareActivity activity;
    final SheetContentDialog dialog;

    UnregisterConfirmListener(WifiPlugShareActivity shareActivity, SheetContentDialog contentDialog) {
        activity = shareActivity;
        dialog = contentDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (activity.loadingDialog != null) {
            if (!activity.loadingDialog.isShowing()) {
                activity.loadingDialog.show();
            }
        }
        // 执行网络操作
        Thread unregisterThread = new Thread(new UnregisterTask(this));
        unregisterThread.start();
    }
}
