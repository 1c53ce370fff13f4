/*
 * Handles the Umeng update check result started by MoreCheckUpdateClickListener. It logs the
 * status and closes that listener's loading dialog. It then either shows the update dialog with
 * trimmed release notes or shows a toast for the outcome. Any status outside 0 to 3 gets the
 * generic failure toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.MiscUtils;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class MoreUpdateResponseListener
	implements UmengUpdateListener
{

	/**
	 * It holds no activity of its own, so every context is reached through this listener's
	 * activity.
	 */
	final MoreCheckUpdateClickListener clickListener;
	final LoadingDialog dialog;

	/**
	 * Keeps the click listener to reach its activity's context for toasts and the update dialog.
	 */
	MoreUpdateResponseListener(MoreCheckUpdateClickListener clickListener, LoadingDialog dialog)
	{
		this.clickListener = clickListener;
		this.dialog = dialog;
	}

	@Override
	public final void onUpdateReturned(int status, UpdateResponse response)
	{
		Logger.info("MoreActivity", "onUpdateReturned.........#########......updateStatus = " + status + ",updateInfo = ");
		// The loading dialog is closed before the switch, so it goes away for every status,
		// including unknown ones.
		dialog.dismiss();
		// 0: update available, 1: already newest, 2 and 3: network problem
		switch(status)
		{
		case 0:
			// The notes are trimmed in place on the response before it is passed to
			// showUpdateDialog, so the dialog shows the trimmed text.
			response.updateLog = MiscUtils.trimReleaseNotes(response.updateLog);
			UmengUpdateAgent.showUpdateDialog(clickListener.activity.getApplicationContext(), response);
			break;
		case 1:
			Toast.makeText(clickListener.activity.getApplicationContext(), R.string.txt_app_update_already_newest, Toast.LENGTH_SHORT).show();
			break;
		case 2:
		case 3:
			Toast.makeText(clickListener.activity.getApplicationContext(), R.string.txt_app_update_need_check_net, Toast.LENGTH_SHORT).show();
			break;
		default:
			Toast.makeText(clickListener.activity.getApplicationContext(), R.string.txt_app_update_failed, Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
