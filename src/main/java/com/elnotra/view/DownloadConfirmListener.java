/*
 * Confirms the download prompt by closing the dialog and starting two background threads. One asks
 * the box to install the app, the other reports the download count. It then broadcasts a tab
 * change through the adapter.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.elnotra.ott.AppInfo;

final class DownloadConfirmListener implements DialogInterface.OnClickListener {

	final AppInfo bean;
	final PlayStatusHandler owner;
	DownloadConfirmListener(PlayStatusHandler owner,AppInfo bean){
		this.owner = owner;
		this.bean = bean;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		new Thread(new InstallApkTask(this)).start();
		new Thread(new UpdateDownloadCountTask(this)).start();
		owner. owner.sendTabChangeBroadcast();

	}
	

}
