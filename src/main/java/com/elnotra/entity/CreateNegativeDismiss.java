/*
 * Used by create() when the negative button has text but no listener: a click only dismisses the
 * builder's dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class CreateNegativeDismiss implements View.OnClickListener {
    final SheetDialogBuilder builder;

    CreateNegativeDismiss(SheetDialogBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        builder.dialog.dismiss();
    }
}
