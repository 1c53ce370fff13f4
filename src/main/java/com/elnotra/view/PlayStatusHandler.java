/*
 * Turns the adapter's status codes into dialogs on the thread that owns the handler.
 * MSG_SHOW_DOWNLOAD builds a download prompt from the AppInfo carried in m.obj. The other three
 * codes each show a warning about the box, Wi-Fi or the player software. Any other code is
 * ignored.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.ott.AppInfo;

final class PlayStatusHandler extends Handler {

	final TuziVideoListAdapter owner;

	PlayStatusHandler(TuziVideoListAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message m) {
		if (m.what == TuziVideoListAdapter.MSG_SHOW_DOWNLOAD) {

			AppInfo info = (AppInfo) m.obj;
			m.getData().getString("playbean");
			DialogBuilder builder = new DialogBuilder(owner.context);
			builder.setTitle(R.string.public_dialog_tittle_notice);
			builder.setMessage(R.string.download_apk);
			builder.setNegativeButton(R.string.public_cancel,
					new DismissDialogListener(this));
			builder.setPositiveButton(R.string.confirm,
					new DownloadConfirmListener(this,info));
			// Stored on the adapter, so each new download message replaces the previously
			// referenced prompt.
			owner.downloadDialog = builder.create();
			owner.downloadDialog.show();
		} else if (m.what == TuziVideoListAdapter.MSG_STB_DISCONNECTED) {
			owner.showMessageDialog(R.string.warn_stb_connect);
		} else if (m.what == TuziVideoListAdapter.MSG_WIFI_DISCONNECTED) {
			owner.showMessageDialog(R.string.warn_wifi_connect);
		} else if (m.what == TuziVideoListAdapter.MSG_SOFTWARE_NOT_OPEN) {
			owner.showMessageDialog(R.string.warn_software_open);
		}

	}
}
