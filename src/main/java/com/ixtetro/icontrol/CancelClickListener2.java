package com.ixtetro.icontrol;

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
        // 0 is Activity.RESULT_CANCELED. It is set before finish() so the caller receives it.
        activity.setResult(0);
        activity.finish();
	}
}
