/*
 * Handles the OK button of the rename dialog. With no current box it does nothing, with empty text
 * it shows a toast, and otherwise it starts RenameTask on a new thread so the name change stays
 * off the UI thread.
 */
package com.elnotra.ott;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

final class RenameDialogClickListener implements DialogInterface.OnClickListener {
    final EditText input;
    final RenameMenuItem menuItem;

    RenameDialogClickListener(RenameMenuItem menuItem, EditText input) {
        this.menuItem = menuItem;
        this.input = input;
    }

    public final void onClick(DialogInterface dialog, int which) {
        OttClient currentDevice = IControlApplication.getCurrentRemoteInfo();
        if (currentDevice == null) {
            return;
        }
        // Only exactly empty input is rejected; text made only of spaces goes through.
        if (this.input.getText().toString() == null || this.input.getText().toString().equals("")) {
            Toast.makeText(this.menuItem.context, R.string.no_empty_name, Toast.LENGTH_LONG).show();
        } else {
            new Thread(new RenameTask(this, currentDevice)).start();
        }
    }
}
