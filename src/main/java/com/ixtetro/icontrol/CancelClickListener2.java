package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {

	final ExactMatchFailedActivity_ activity;
	CancelClickListener2(ExactMatchFailedActivity_ activity)
	{
		this.activity = activity;
	}
	
    /* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
        // The result is set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
	}
}
