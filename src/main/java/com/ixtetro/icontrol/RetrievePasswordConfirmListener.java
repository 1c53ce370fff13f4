/*
 * Confirm button of the retrieve-password dialog. It builds a user from the dialog fields. If one
 * is returned and a network is available, it shows the retrieve progress dialog and sends a
 * forget-password request. The request's callback posts the outcome to the login handler.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.os.Message;

import com.elnotra.view.DialogViewRetrievePassword;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

final class RetrievePasswordConfirmListener implements android.content.DialogInterface.OnClickListener
{

    RetrievePasswordConfirmListener(TiQiaLoginActivity activity, DialogViewRetrievePassword passwordDialog)
    {
        this.activity = activity;
        this.passwordDialog = passwordDialog;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        User user = passwordDialog.buildUserInfo();
        // With a null user, no request is sent and this dialog stays open.
        if (user != null)
        {
            UserService userService = UserService.getInstance(activity.getApplicationContext());

            // Without a network there is also no request, and the dialog is not dismissed.
            if (DeviceUtil.isNetworkAvailable())
            {
                // The progress dialog is shown before the request; LoginResultHandler dismisses it
                // when the result arrives.
                activity.retrieveDialog.show();

                Message message = new Message();
                Logger.debug("BaseActivity", "forgetPasswrod()...........01");
                userService.forgetPassword(user, new RetrievePasswordResultCallback(this, message));
                dialog.dismiss();
            }
        }
    }

    /**
     * Package-visible so RetrievePasswordResultCallback can reach the activity and its handler.
     */
    final TiQiaLoginActivity activity;
    private final DialogViewRetrievePassword passwordDialog;

}
