/*
 * Click handler, called through onViewClick of its base class, that finishes the search activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SearchBackListener extends ExclusiveOnClickListener {
	SearchBackListener(TuziVideoSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		this.activity.finish();
	}

	final TuziVideoSearchActivity activity;
}
