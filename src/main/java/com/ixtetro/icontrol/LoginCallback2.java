/*
 * Takes the registration result, writes an outcome code into the shared Message and posts it to
 * RegistResultHandler. On success it also stores the user in memory, in the app and in the
 * database, and may claim referrer coins.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.net.PayService;
import com.ixtetro.icontrol.net.UserRegisterListener;
import com.ixtetro.icontrol.util.Logger;

final class LoginCallback2 implements UserRegisterListener {
    final Message message;
    final String email;
    final TiQiaRegistActivity activity;

    LoginCallback2(TiQiaRegistActivity activity, Message message, String email) {
        this.activity = activity;
        this.message = message;
        this.email = email;
    }

    @Override
    public final void onResult(int errorCode, User backUser) {
        // Only 10000 with a non-null user gives what 0. 40007 gives what 2 and carries the email,
        // and any other result gives what 1.
        if (errorCode == 10000 && backUser != null) {
            message.what = 0;
            Logger.info("TiQiaRegistActivity", "IxtetroLoginActivity..........login........4");
            VariableManager.getInstance().setUserInfo(backUser);
            activity.app.setUserEmail(backUser.getEmail());
            activity.databaseManager.saveUser(backUser);
            Logger.info("TiQiaRegistActivity", "IxtetroLoginActivity..........login........6........backUser=" + backUser);

            // A referrer of only spaces trims to length 0 and is skipped. The coin request's
            // result is only logged and does not hold back the message.
            if (activity.referrerEdit.getText() != null) {
                String strReferrer = activity.referrerEdit.getText().toString().trim();
                if (strReferrer.length() > 0) {
                    PayService ps = PayService.getInstance(activity.getApplicationContext());
                    ps.referrerGotCoins(strReferrer, backUser.getEmail(), new ReferrerCallback(this));
                }
            }
        } else if (errorCode == 40007) {
            message.what = 2;
            message.obj = email;
        } else {
            message.what = 1;
        }
        Logger.debug("TiQiaRegistActivity", "login()...........04");
        // No message is sent to a destroyed activity.
        if (!activity.isDestroyed()) {
            activity.handler.sendMessage(message);
        }
    }
}
