/*
 * Click handler that cancels StarActivity by setting RESULT_CANCELED and then finishing it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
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
		// The cancel result goes to whatever started StarActivity.
		activity.setResult(Activity.RESULT_CANCELED);
		// setResult must come before finish(), or the result may not reach the caller.
		activity.finish();
	}
}
