/*
 * Plain click listener that cancels a MoreCustomVersionsActivity_ screen: it records
 * RESULT_CANCELED for the caller and then finishes the activity.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

final class CustomVersionsCancelListener implements OnClickListener {
	final MoreCustomVersionsActivity_ activity;
	
	CustomVersionsCancelListener(
			MoreCustomVersionsActivity_ activity) {
		this.activity = activity;
	}  
	
	@Override
	public final void onClick(View v) {
		// The result has to be set before finish() to reach the caller.
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}
