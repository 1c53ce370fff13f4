/*
 * Default cancel handler that BaseDialog installs when no cancel listener was given; a click
 * dismisses the dialog only if it is showing.
 */
package com.elnotra.view;

import com.elnotra.ExclusiveOnClickListener;

final class CancelClickListener2 extends ExclusiveOnClickListener
{
    final BaseDialog dialog;
    CancelClickListener2(final BaseDialog baseDialog)
    {
        super();
        this.dialog = baseDialog;
    }

    @Override
    public final void onViewClick(android.view.View view) {
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
