/*
 * Confirm handler for a dialog: it closes the dialog, shows a tip overlay on the adapter's
 * context, and turns off channel switching in the database for the adapter's remoteId. The context
 * must be a BaseRemoteActivity, or the cast throws ClassCastException.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.BaseRemoteActivity;

final class DialogConfirmClickListener implements View.OnClickListener {
    final TvForenoticeGridAdapter fragment;
    final BaseDialog dialog;

    DialogConfirmClickListener(TvForenoticeGridAdapter fragment, BaseDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        ((BaseRemoteActivity) fragment.context).showTipOverlay();
        DatabaseManager.getInstance();
        DatabaseManager.disableTvSwitchChannel(fragment.remoteId);
    }
}
