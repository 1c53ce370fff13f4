/*
 * Handles the confirm button of the text input dialog. When a box is selected and the field is not
 * empty, it sends the text on a worker thread and shows the progress bar. After 1500 ms it asks
 * the activity for a new snapshot, so the screen shows the typed text.
 */
package com.elnotra.ott;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.elnotra.app.IControlApplication;

/**
 * 文字插入对话框
 */
final class InputTextDialogListener implements DialogInterface.OnClickListener {
    InputTextDialogListener(SnapShotActivity activity, EditText field) {
        this.activity = activity;
        this.inputField = field;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (IControlApplication.getCurrentRemoteInfo() != null
                && inputField.getText().toString() != null && !inputField.getText().toString().equals("")) {
            new Thread(new InputTextTask(this)).start();
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.handler.postDelayed(new InputDelayedHideTask(this), 1500);
        }
    }

    final SnapShotActivity activity;
    final EditText inputField;
}
