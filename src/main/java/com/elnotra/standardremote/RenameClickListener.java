/*
 * Confirms an inline rename on the device list. It leaves edit mode by hiding the edit box and
 * confirm button and restoring the label and edit icon. It then checks the typed name, posts
 * message 0 to the adapter's handler and sends the name through blueStd, with a RenameCallback to
 * receive the outcome.
 */
package com.elnotra.standardremote;

import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.IxtetroBlueStd;

/**
 * 重命名确认按钮的点击监听器
 */
final class RenameClickListener implements OnClickListener {
    final BluetoothDeviceAdapter owner;

    final Button confirmButton;

    final TextView nameLabel;

    final EditText nameEdit;

    final ImageView editIcon;

    /**
     * 完整的参数构造器
     */
    RenameClickListener(BluetoothDeviceAdapter owner, Button confirmButton, TextView nameLabel, EditText nameEdit, ImageView editIcon) {
        this.owner = owner;
        this.confirmButton = confirmButton;
        this.nameLabel = nameLabel;
        this.nameEdit = nameEdit;
        this.editIcon = editIcon;
    }

    @Override
    public final void onClick(View view) {
        // Edit mode ends before any check, so an empty or rejected name also closes the editor and
        // the user must open it again.
        owner.editing = false;
        this.confirmButton.setVisibility(View.GONE);
        this.nameLabel.setVisibility(View.VISIBLE);
        this.nameEdit.setVisibility(View.GONE);
        editIcon.setImageResource(R.drawable.standard_edit);

        String name = nameEdit.getText().toString();
        if (name == null || name.length() == 0) {
            Toast.makeText(owner.context, R.string.standard_enter_name, Toast.LENGTH_SHORT).show();
        } else {
            // A checkNameLength result of 2 gets the name-too-long toast; any other result goes on
            // to send.
            if (IxtetroBlueStd.checkNameLength(name) != 2) {
                Message message = owner.handler.obtainMessage(0);
                owner.handler.sendMessage(message);
                // If sendText returns false, the failure toast is shown here; otherwise the
                // outcome arrives later in RenameCallback.
                if (!owner.blueStd.sendText(name, new RenameCallback(this))) {
                    Toast.makeText(owner.context, R.string.standard_rename_fail, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(owner.context, R.string.standard_enter_name_long, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
