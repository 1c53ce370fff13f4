/*
 * Positive-button action for the save dialog's "machine changed" case. It finishes the DIY flow
 * with the changed flag set and the checkbox state as the second argument.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.MultiChoiceDialogView;

final class ChangedConfirmListener implements DialogInterface.OnClickListener {
    final DiySaveClickListener outer;
    final DialogBuilder dialog_builder;
    final MultiChoiceDialogView view;

    ChangedConfirmListener(DiySaveClickListener outer, DialogBuilder dialog_builder, MultiChoiceDialogView view) {
        super();
        this.outer = outer;
        this.dialog_builder = dialog_builder;
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The positive button is disabled before finishDiy runs, so the dialog cannot trigger a
        // second finish while the first is under way.
        dialog_builder.disablePositiveButton();
        // The checkbox is the one that DiySaveClickListener relabels as the recover-old-machine
        // option. Its state is read at the moment of the tap.
        outer.activity.finishDiy(true,view.isChecked());
        dialog.dismiss();
    }
}
