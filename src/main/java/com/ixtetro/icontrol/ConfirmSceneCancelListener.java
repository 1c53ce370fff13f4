/*
 * Negative-button handler of the new-scene confirmation dialog built by SceneSaveClickListener;
 * its onClick takes no action, so nothing is saved.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ConfirmSceneCancelListener implements DialogInterface.OnClickListener {
    final SceneSaveClickListener parent;

    ConfirmSceneCancelListener(SceneSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

    }
}
