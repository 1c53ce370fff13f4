/*
 * Used when the negative button gets text but no listener after create(): a click only dismisses
 * the builder's dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class BuilderNegativeDismiss implements View.OnClickListener {
    final SheetDialogBuilder builder;

    BuilderNegativeDismiss(SheetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.dialog.dismiss();
    }
}
