/*
 * Positive-button handler for the data-traffic notice dialog. It remembers that the notice was
 * seen only when the user ticked the checkbox, then closes the dialog either way.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.CheckBox;

import com.elnotra.util.VariableManager;

final class DataTrafficConfirmListener implements DialogInterface.OnClickListener {
    final FragmentMessageHandler handler;
    final CheckBox checkBox;

    DataTrafficConfirmListener(FragmentMessageHandler handler, CheckBox checkBox) {
        this.handler = handler;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The checkbox is read at click time. If it is left unticked, nothing is stored and the
        // dialog simply closes.
        if (checkBox.isChecked()) {
            VariableManager.getInstance().markDataTrafficNoticed();
        }
        dialog.dismiss();
    }
}
