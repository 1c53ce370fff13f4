package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class CloseStarActivityClickListener extends ExclusiveOnClickListener {
	final StarActivity activity;

	CloseStarActivityClickListener(StarActivity starActivity) {
		super();
		activity = starActivity;
	}

	@Override
	public final void onViewClick(View v) {
		// Result code 0 equals Activity.RESULT_CANCELED for whatever started StarActivity.
		activity.setResult(0);
		activity.finish();
	}
}
