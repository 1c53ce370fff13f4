/*
 * Turns the codes posted by LoginCallback2 into UI. It closes the progress dialog, then either
 * finishes with result 1011 on success or builds a notice for the email-exists and error cases.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;

final class RegistResultHandler extends Handler {
    final TiQiaRegistActivity activity;

    RegistResultHandler(TiQiaRegistActivity tqQiaRegist) {
        this.activity = tqQiaRegist;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Nothing runs for a destroyed activity.
        if (!activity.isDestroyed()) {
            DialogBuilder builder = new DialogBuilder(activity);
            builder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
            builder.setTitle(R.string.public_notice_msg);

            // The progress dialog is dismissed before branching, so it closes for every code, -1
            // included.
            activity.registeringDialog.dismiss();

            if (msg.what == 0) {
                Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_success, Toast.LENGTH_LONG).show();

                activity.setResult(1011);
                activity.finish();
            } else {
                if (msg.what == 2) {
                    // msg.obj is the email put there with code 2, shown between two string
                    // resources.
                    builder.setMessage(activity.getString(R.string.TiQiaRegistActivity_notice_register_email_exist) + ": " + msg.obj.toString() + activity.getString(R.string.TiQiaRegistActivity_notice_register_email_exist_count));
                    builder.setNegativeButton(IControlBaseActivity.okButtonText, new EmailExistDialogListener(this));
                } else if (msg.what == 1) {
                    builder.setMessage(R.string.TiQiaRegistActivity_notice_register_error);
                    builder.setNegativeButton(IControlBaseActivity.okButtonText, new RegisterErrorDialogListener(this));
                }
                // The notice shows only when the code is not -1, the app reports a remote
                // connection and the activity is not stopped.
                if (msg.what != -1 && activity.app.isRemoteConnected()) {
                    if (activity.isStopped()) {
                        return;
                    }
                    builder.create().show();
                }
            }
        }
    }
}
