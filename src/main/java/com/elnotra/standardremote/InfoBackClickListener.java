/*
 * Back on the info screen: when jumpRemote is set, it stores this remote's id and type 0 as the
 * displayed remote and opens BaseRemoteActivity; otherwise it finishes the activity.
 */
package com.elnotra.standardremote;

import android.content.Intent;
import android.view.View;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.BaseRemoteActivity;

final class InfoBackClickListener implements android.view.View.OnClickListener {

	final StandardRemoteInfoActivity activity;

	InfoBackClickListener(StandardRemoteInfoActivity standardremoteinfoactivity) {
		activity = standardremoteinfoactivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.jumpRemote) {
			Intent intent = new Intent();
			intent.setClass(activity, BaseRemoteActivity.class);
			// Both values are saved before startActivity, so they are already stored when the
			// launch is requested.
			IControlApplication.saveDisplayedRemoteId(activity.remote.getId());
			IControlApplication.saveDisplayedRemoteType(0);
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}
}
