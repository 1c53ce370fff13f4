/*
 * Confirm button of a logout dialog: it turns off automatic login, broadcasts the logout action,
 * dismisses the dialog and closes the host listener's activity with RESULT_OK.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;

import com.elnotra.util.VariableManager;

final class LogoutClickListener implements android.content.DialogInterface.OnClickListener
{

	final UserCloudDiyLogoutClickListener host;
	
    LogoutClickListener(UserCloudDiyLogoutClickListener host)
    {
        super();
        this.host = host;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
		VariableManager.getInstance().setUserAutoLogin(false);
		host.activity.sendBroadcast(new Intent("com.elnotra.broadcast.logout"));
		dialog.dismiss();
		host.activity.setResult(Activity.RESULT_OK);
		host.activity.finish();
    }
}
