/*
 * On a click, shows the activity's progress bar and asks the activity for a screen snapshot.
 * SnapShotHandler hides the bar again once the result is in.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class SnapShotButtonListener extends ExclusiveOnClickListener{
	final SnapShotActivity activity;

	SnapShotButtonListener(SnapShotActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view){
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.requestSnapshot();
	}
}
