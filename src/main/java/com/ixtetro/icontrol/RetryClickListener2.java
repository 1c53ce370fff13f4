package com.ixtetro.icontrol;

import android.view.View;

/**
 * The report-the-missing-model button. Hands off to btn_exact_failed_feedback and does not finish the activity.
 */
final class RetryClickListener2 implements View.OnClickListener {

	final ExactMatchFailedActivity_ activity;
	RetryClickListener2(ExactMatchFailedActivity_ activity)
	{
		this.activity = activity;
	}
	
    /* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View view) {
		activity.btn_exact_failed_feedback();
	}
}
