/*
 * Positive-button handler of the new-scene confirmation dialog: it saves the scene through the
 * AddSceneActivity held by SceneSaveClickListener, then dismisses the dialog.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

final class ConfirmSceneOkListener implements DialogInterface.OnClickListener {
    final SceneSaveClickListener parent;

    ConfirmSceneOkListener(SceneSaveClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.saveScene();
        dialog.dismiss();
    }
}
