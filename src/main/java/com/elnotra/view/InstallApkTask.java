/*
 * Background job that asks the current box to install the confirmed app, passing the bean's icon
 * URL and name, and refreshes the box's app list on success. A false result or any exception posts
 * MSG_STB_DISCONNECTED to the adapter's handler, so the warning dialog is shown on the handler's
 * thread.
 */
package com.elnotra.view;

import android.os.Message;
import android.util.Log;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;

final class InstallApkTask implements Runnable {

	final DownloadConfirmListener parent;

	InstallApkTask(DownloadConfirmListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		try {
			OttClient otvRemote = IControlApplication
					.getCurrentRemoteInfo();
			if (otvRemote.sendCommand(parent.bean.getIconUrl(),
					parent.bean.getName())) {
				IControlApplication.getCurrentRemoteInfo()
						.refreshApps();
			} else {
				Message m = new Message();
				m.what = TuziVideoListAdapter.MSG_STB_DISCONNECTED;
				parent.owner. owner.handler.sendMessage(m);
			}
		} catch (Exception e) {
			Log.e("AppClassfiedAdapter", "install apk failed!", e);
			Message m = new Message();
			m.what = TuziVideoListAdapter.MSG_STB_DISCONNECTED;
			parent.owner. owner.handler.sendMessage(m);
		}

	}

}
