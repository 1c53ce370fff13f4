/*
 * Click handler that holds an ActivityUser and calls its enterPasswordEdit from onViewClick, the
 * ExclusiveOnClickListener hook.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Starts password editing in ActivityUser on click.
 */
final class UserActivityClickListener2 extends ExclusiveOnClickListener {
	
	final ActivityUser activity;

	UserActivityClickListener2(ActivityUser activityUser) {
	this.activity = activityUser;
	}

	@Override
	public final void onViewClick(View v) {
		activity.enterPasswordEdit();
	}
}
