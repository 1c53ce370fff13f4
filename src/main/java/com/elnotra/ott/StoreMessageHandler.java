/*
 * Main-thread handler driving the store list: message 0 clears the list, shows loadedApps and
 * scrolls to the top; 1 shows loadedApps without clearing; 2 redraws and sets the footer to the
 * no-more state. Any other code only logs.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class StoreMessageHandler extends Handler {
	final AppStoreActivity activity;

	StoreMessageHandler(final AppStoreActivity mm) {
		super();
		this.activity = mm;
	}

	@Override
    public final void handleMessage(final Message msg) {
		Log.e("AppStoreActivity", "msg.what:" + msg.what); //$NON-NLS-1$ //$NON-NLS-2$
		// An exception from any branch is logged with the message code and swallowed, so the
		// closing log line still runs after it.
		try {
			if (msg.what == 0) {
				activity.apps.clear();
				activity.showApps(activity.loadedApps);
				activity.adapter.notifyDataSetChanged();
				activity.listView.setSelection(0);
			} else if (msg.what == 1) {
				activity.showApps(activity.loadedApps);
				activity.adapter.notifyDataSetChanged();
			} else if (msg.what == 2) {
				activity.adapter.notifyDataSetChanged();
				activity.footerProgress.setVisibility(View.GONE);
				activity.footerText.setText(R.string.ott_no_more);
			}
		} catch (Exception err) {
			Log.e("AppStoreActivity", "handler success " + msg.what + " err:"
					+ err);
		}
		Log.e("AppStoreActivity", "msg.what:" + msg.what + " OK"); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
