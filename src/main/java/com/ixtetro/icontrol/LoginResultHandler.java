/*
 * Receives result codes from the login and retrieve-password callbacks and turns each one into a
 * notice dialog on the login activity. It first closes the logging and retrieve progress dialogs,
 * then picks a message and a button listener by msg.what. Code 0 also broadcasts login success and
 * starts background loading of authorised devices, which reach the activity through this handler's
 * field. The dialog is shown only when the code is not -1 and the app reports a remote connection.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.ixtetro.icontrol.util.Logger;

/**
 * The handler for login global.
 */
final class LoginResultHandler extends Handler
{
    /**
     * Package-visible so the dialog listeners and AuthDeviceLoadRunnable can reach the activity
     * through the handler.
     */
    final TiQiaLoginActivity activity;

    LoginResultHandler(TiQiaLoginActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(final Message msg)
    {
        // Messages that arrive after the activity is destroyed are dropped before any dialog is
        // built.
        if (activity.isDestroyed())
        {
            return;
        }
        // The builder gets its title bar and title here for every code, before the branches add a
        // message and a button.
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        dialogBuilder.setTitleBarVisibility(android.R.drawable.ic_menu_info_details);
        dialogBuilder.setTitle(R.string.public_notice_msg);
        // Both progress dialogs are dismissed for every code, including -1, so neither stays up
        // once a result arrives.
        if (activity.loggingDialog != null && activity.loggingDialog.isShowing())
        {
            activity.loggingDialog.dismiss();
        }
        if (activity.retrieveDialog != null && activity.retrieveDialog.isShowing())
        {
            activity.retrieveDialog.dismiss();
        }
        // LoginCallback sends 0, 1 or 3, and RetrievePasswordResultCallback sends 10 to 13. A code
        // not listed here still reaches the show step, with only the title set.
        if (msg.what == 0)
        {
            activity.sendBroadcast(new Intent("com.elnotra.broadcast.login_success"));
            // Device loading runs on its own thread, off this handler's thread, and is started
            // only on success.
            new Thread(new AuthDeviceLoadRunnable(this)).start();
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_login_success);
            // Only success uses a positive button; its listener routes the user to the next screen
            // and closes the login screen.
            dialogBuilder.setPositiveButton(IControlBaseActivity.okButtonText, new LoginSuccessDialogListener(this));
        }
        else if (msg.what == 1)
        {
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_login_input_incorrect);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new InputIncorrectDialogListener(this));
        }
        else if (msg.what == 3)
        {
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_login_failure);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new LoginFailureDialogListener(this));
        }
        else if (msg.what == 2)
        {
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_login_email_not_verify);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new EmailNotVerifiedDialogListener(this));
        }
        else if (msg.what == 10)
        {
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_retrieve_password_success);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new ResetPasswordSuccessDialogListener(this));
        }
        else if (msg.what == 11)
        {
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_retrieve_password_error);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new ResetPasswordErrorDialogListener(this));
        }
        else if (msg.what == 13)
        {
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_retrieve_password_user_info_incorrect);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new ResetUserInfoIncorrectDialogListener(this));
        }
        else if (msg.what == 12)
        {
            dialogBuilder.setMessage(R.string.TiQiaLoginActivity_notice_login_not_exist);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new LoginNotExistDialogListener(this));
        }
        else if (msg.what == 4)
        { // no net
            dialogBuilder.setMessage(R.string.webservice_base_msg_no_net);
            dialogBuilder.setNegativeButton(IControlBaseActivity.okButtonText, new NoNetDialogListener(this));
        }
        else if (msg.what == -1)
        { // webservice failed
            // Code -1 only logs; the check below then skips the dialog.
            Logger.info("BaseActivity", "网络服务失败...............");
        }
        // When app.isRemoteConnected() is false, no dialog appears for any code, even though the
        // progress dialogs were already closed.
        if (msg.what != -1 && activity.app.isRemoteConnected())
        {
            ButtonDialog buttonDialog = dialogBuilder.create();
            // Not cancelable, so the dialog closes only through its button.
            buttonDialog.setCancelable(false);
            buttonDialog.show();
        }
    }
}
