/*
 * Used when the positive button gets text but no listener after create(): a click only dismisses
 * the builder's dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class BuilderPositiveDismiss implements View.OnClickListener {
    final SheetDialogBuilder builder;

    BuilderPositiveDismiss(SheetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.dialog.dismiss();
    }
}
