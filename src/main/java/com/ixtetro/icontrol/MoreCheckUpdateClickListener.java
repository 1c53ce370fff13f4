/*
 * Starts a manual update check from the more screen. It shows a loading dialog, tells the Umeng
 * agent to check on any network without its own popup, and registers a MoreUpdateResponseListener
 * holding that dialog. It then forces the check, and the response listener closes the dialog and
 * decides what the user sees.
 */
package com.ixtetro.icontrol;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.view.LoadingDialog;
import com.umeng.update.UmengUpdateAgent;

final class MoreCheckUpdateClickListener extends ExclusiveOnClickListener
{

	final MoreActivity activity;

	MoreCheckUpdateClickListener(MoreActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		RelativeLayout waitingLayout = (RelativeLayout)activity.getLayoutInflater().inflate(R.layout.waiting_layout, null);
		TextView noteText = (TextView)waitingLayout.findViewById(R.id.textview_waiting_for_prepare_note);
		noteText.setText("");
		builder.setView(waitingLayout);
		builder.create().setCanceledOnTouchOutside(false);
		LoadingDialog loadingDialog = new LoadingDialog(activity);
		loadingDialog.show();
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		// With the auto popup off, the update dialog is shown only by the response listener, and
		// only for status 0.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		com.umeng.update.UmengUpdateListener updateListener = new MoreUpdateResponseListener(this, loadingDialog);
		// The listener is set before forceUpdate so that the reply reaches it.
		UmengUpdateAgent.setUpdateListener(updateListener);
		UmengUpdateAgent.forceUpdate(activity.getApplicationContext());
	}
}
