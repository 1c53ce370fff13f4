/*
 * Confirms a name typed in a row's edit mode and sends it to the device. Empty names and names
 * that checkNameLength rates 2 are refused with a toast, and the row stays in edit mode. Otherwise
 * the row's display views are restored and message 0 goes to the adapter's handler. The new name
 * is then passed to blueStd.sendText together with a RenameResultCallback that finishes the
 * rename. A toast reports failure when sendText returns false.
 */
package com.elnotra.standardremote;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.IxtetroBlueStd;

final class ConfirmRenameListener implements View.OnClickListener {
    final EditModeClickListener editListener;

    ConfirmRenameListener(EditModeClickListener editModeClickListener) {
        this.editListener = editModeClickListener;
    }

    @Override
    public final void onClick(View v) {
        // The EditText belongs to the EditModeClickListener that created this listener, so the
        // text it held when OK was pressed is the name sent.
        String name = this.editListener.nameEdit.getText().toString();
        if (name == null || name.length() == 0) {
            Toast.makeText(this.editListener.adapter.context, R.string.standard_enter_name, Toast.LENGTH_SHORT).show();
        } else if (IxtetroBlueStd.checkNameLength(name) == 2) {
            Toast.makeText(this.editListener.adapter.context, R.string.standard_enter_name_long, Toast.LENGTH_SHORT).show();
        } else {
            // The edit-mode state is undone before the device answers, so the row leaves edit mode
            // even if the rename later fails.
            this.editListener.adapter.editing = false;
            this.editListener.okButton.setVisibility(View.GONE);
            this.editListener.nameView.setVisibility(View.VISIBLE);
            this.editListener.nameEdit.setVisibility(View.GONE);
            this.editListener.editIcon.setImageResource(R.drawable.standard_edit);
            // The current name is read before sending, so the callback can swap it for the new one
            // in RemoteNameStore.
            String oldName = this.editListener.adapter.devices.get(this.editListener.position).getName();
            // Message 0 always goes out before sendText; RenameResultCallback later sends 2 and,
            // on success, 1.
            Message message = this.editListener.adapter.handler.obtainMessage(0);
            this.editListener.adapter.handler.sendMessage(message);
            if (!this.editListener.adapter.blueStd.sendText(name, new RenameResultCallback(this, oldName, name))) {
                Toast.makeText(this.editListener.adapter.context, R.string.standard_rename_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
