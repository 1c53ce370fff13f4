package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.entity.DialogBuilder;

final class NoChangeConfirmListener implements DialogInterface.OnClickListener {
    final DiySaveClickListener outer;
    final DialogBuilder dialog_builder;

    NoChangeConfirmListener(DiySaveClickListener outer1, DialogBuilder dialogbuilder) {
        super();
        this.outer = outer1;
        this.dialog_builder = dialogbuilder;
    }

    @Override
    public final void onClick(DialogInterface dialoginterface, int i) {
        // OK is disabled first so a second tap cannot save again. Both flags false mark the
        // unchanged path.
        dialog_builder.disablePositiveButton();
        outer.activity.finishDiy(false,false);
        dialoginterface.dismiss();
    }
}
