/*
 * Cancel-button listener for the install dialog: it reaches the dialog through the handler's
 * adapter and only dismisses it, so no install starts.
 */
package com.elnotra.view;

import android.view.View;

final class DismissDialogListener2 implements View.OnClickListener {
    final ActionMessageHandler actionHandler;

    DismissDialogListener2(ActionMessageHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    @Override
    public void onClick(View view) {
        actionHandler.adapter.installDialog.dismiss();
    }
}
