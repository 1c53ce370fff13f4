/*
 * Positive-button action for the save dialog when the machine type is unchanged. It finishes the
 * DIY flow with both flags false, so there is no machine change and no recovery.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class NoChangeConfirmListener implements DialogInterface.OnClickListener {
    final DiySaveClickListener saveListener;
    final DialogBuilder dialog_builder;

    NoChangeConfirmListener(DiySaveClickListener saveListener, DialogBuilder dialog_builder) {
        super();
        this.saveListener = saveListener;
        this.dialog_builder = dialog_builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button is disabled before finishDiy runs.
        dialog_builder.disablePositiveButton();
        saveListener.activity.finishDiy(false,false);
        dialog.dismiss();
    }
}
