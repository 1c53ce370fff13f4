/*
 * Runs when the negative button is clicked if its listener was set after create(): reports
 * BUTTON_NEGATIVE (-2) to the builder's listener, then dismisses the dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class BuilderNegativeClick implements View.OnClickListener {
    final SheetDialogBuilder builder;

    BuilderNegativeClick(SheetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.negativeListener.onClick(builder.dialog, -2);
        builder.dialog.dismiss();
    }
}
