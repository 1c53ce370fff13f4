/*
 * Closes an ActivityUser screen on click and reports RESULT_CANCELED to whichever activity started
 * it for a result.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class ActivityUserCancelListener extends ExclusiveOnClickListener {
	final ActivityUser activity;
	
	ActivityUserCancelListener(ActivityUser activity) {
		this.activity = activity;
	}   
	
	@Override
	public final void onViewClick(View v) {
		// The result is set before finish() so that the cancel result is the one delivered.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
