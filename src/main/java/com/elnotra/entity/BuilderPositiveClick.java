/*
 * Runs when the positive button is clicked if its listener was set after create(): reports
 * BUTTON_POSITIVE (-1) and leaves the dialog open.
 */
package com.elnotra.entity;

import android.view.View;

final class BuilderPositiveClick implements View.OnClickListener {
    final SheetDialogBuilder builder;

    BuilderPositiveClick(SheetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.positiveListener.onClick(builder.dialog, -1);
    }
}
