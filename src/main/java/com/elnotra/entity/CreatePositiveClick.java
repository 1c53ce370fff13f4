/*
 * Runs for the positive button when create() finds a listener: reports BUTTON_POSITIVE (-1) and
 * leaves the dialog open.
 */
package com.elnotra.entity;

import android.view.View;

final class CreatePositiveClick implements View.OnClickListener {
    final SheetDialogBuilder builder;

    CreatePositiveClick(SheetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.positiveListener.onClick(builder.dialog, -1);
    }
}
