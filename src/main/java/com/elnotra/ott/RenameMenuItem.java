/*
 * Popup menu entry that opens a dialog asking for a new box name; RenameDialogClickListener
 * handles its OK button and RenameTask applies the name.
 */
package com.elnotra.ott;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.remotes.OttRemote;

public final class RenameMenuItem extends PopupMenuItem {
    /**
     * context, handler and device are read by RenameDialogClickListener and RenameTask, so they
     * are package-visible.
     */
    Context context;
    OttRemote device;
    Handler handler;

    public RenameMenuItem(PopupWindow window, Context context, Handler handler, OttRemote device) {
        super(window);
        this.context = context;
        this.handler = handler;
        this.device = device;
    }

    @Override
    public final void execute() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);
        dialogBuilder.setTitle(R.string.input_new_name);
        EditText edittext = new EditText(this.context);
        dialogBuilder.setView(edittext);
        dialogBuilder.setPositiveButton(R.string.public_ok, new RenameDialogClickListener(this, edittext));
        // Cancel only closes the dialog.
        dialogBuilder.setNegativeButton(R.string.public_cancel, null);
        // Back presses and touches outside cannot dismiss the dialog, so the user must choose a
        // button.
        dialogBuilder.setCancelable(false);
        dialogBuilder.show();
    }

    public final String getLabel() {
        return this.context.getString(R.string.set_ott_name);
    }
}
