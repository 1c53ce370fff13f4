/*
 * Main-thread handler for the search screen: every message hides the loading view, then what 0
 * refreshes the result list and any other value shows a no-results toast.
 */
package com.elnotra.ott;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class AppSearchHandler extends Handler {
	final AppSearchActivity activity;

	AppSearchHandler(final AppSearchActivity mm) {
		super();
		this.activity = mm;
	}

	@Override
    public final void handleMessage(final Message message) {
		activity.loadingView.setVisibility(View.GONE);
		if (message.what == 0) {
			activity.adapter.notifyDataSetChanged();
		} else {
			Toast.makeText(activity, R.string.search_null,
					Toast.LENGTH_SHORT).show();
		}
	}
}
