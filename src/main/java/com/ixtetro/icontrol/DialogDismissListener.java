/*
 * Click handler that only closes the given SheetContentDialog and leaves the activity's task list
 * as it is.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.SheetContentDialog;

final class DialogDismissListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;
    final SheetContentDialog dialog;

    DialogDismissListener(WifiPlugSleepConfigActivity activity, SheetContentDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
