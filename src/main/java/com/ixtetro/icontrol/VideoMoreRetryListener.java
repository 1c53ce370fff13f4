/*
 * Retry click that hides the error view and calls the activity's showLoading.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class VideoMoreRetryListener
		implements View.OnClickListener {
	VideoMoreRetryListener(TuziVideoMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.errorView.setVisibility(View.GONE);
		this.activity.showLoading();
	}

	final TuziVideoMoreActivity activity;
}
