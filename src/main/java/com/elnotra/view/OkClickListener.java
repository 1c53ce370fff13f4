/*
 * Default OK handler that BaseDialog installs when no OK listener was given; a click dismisses the
 * dialog only if it is showing.
 */
package com.elnotra.view;

import com.elnotra.ExclusiveOnClickListener;

final class OkClickListener extends ExclusiveOnClickListener
{
    final BaseDialog dialog;
    OkClickListener(final BaseDialog baseDialog)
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
