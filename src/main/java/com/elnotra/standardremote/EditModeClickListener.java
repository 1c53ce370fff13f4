/*
 * Holds the views of one list row and, on click, puts that row into rename mode. It sets the
 * adapter's editing flag, shows the EditText and an OK button in place of the label, and attaches
 * a new ConfirmRenameListener to OK. That listener reads these package-visible fields to validate
 * the name and undo the edit state.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;

final class EditModeClickListener implements View.OnClickListener {
    /**
     * Shared with ConfirmRenameListener and RenameResultCallback, which reach the adapter's
     * context, handler, devices and blueStd through this field.
     */
    final BluetoothDeviceAdapter adapter;
    final int position;
    final Button okButton;
    final TextView nameView;
    final EditText nameEdit;
    final ImageView editIcon;

    EditModeClickListener(BluetoothDeviceAdapter adapter, TextView textView, EditText editText, Button button, ImageView imageView, int i) {
        this.adapter = adapter;
        this.nameView = textView;
        this.nameEdit = editText;
        this.okButton = button;
        this.editIcon = imageView;
        this.position = i;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.editing = true;
        // The label is hidden and the editor shown.
        this.nameView.setVisibility(View.GONE);
        this.nameEdit.setVisibility(View.VISIBLE);
        this.okButton.setText(R.string.public_ok);
        this.okButton.setVisibility(View.VISIBLE);
        // Each click installs a new listener, replacing any earlier one on the same button.
        this.okButton.setOnClickListener(new ConfirmRenameListener(this));
    }
}
