/*
 * On a click, applies the activity's skin through SkinApplyTask on a new thread, which keeps the
 * network call off the UI thread.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SkinApplyClickListener extends ExclusiveOnClickListener {
	final SkinTVDetailActivity activity;

	SkinApplyClickListener(SkinTVDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		(new Thread(new SkinApplyTask(this))).start();
	}
}
