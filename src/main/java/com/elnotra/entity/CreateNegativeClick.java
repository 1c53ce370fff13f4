/*
 * Runs for the negative button when create() finds a listener: reports BUTTON_NEGATIVE (-2) to it,
 * then dismisses the dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class CreateNegativeClick implements View.OnClickListener {
    final SheetDialogBuilder builder;

    CreateNegativeClick(SheetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.negativeListener.onClick(builder.dialog, -2);
        builder.dialog.dismiss();
    }
}
