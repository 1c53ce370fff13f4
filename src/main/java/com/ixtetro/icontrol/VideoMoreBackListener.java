/*
 * Click handler, called through onViewClick of its base class, that finishes the video list
 * activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class VideoMoreBackListener extends ExclusiveOnClickListener {
	VideoMoreBackListener(TuziVideoMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		this.activity.finish();
	}

	final TuziVideoMoreActivity activity;
}
