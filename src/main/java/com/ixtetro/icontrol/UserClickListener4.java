package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Opens the user screen's emoticon picker when the view is clicked.
 */
final class UserClickListener4
		extends ExclusiveOnClickListener {
	UserClickListener4(ActivityUser user) {
		this.user = user;
	}

	@Override
	public final void onViewClick(View v) {
		this.user.pickEmoticon();
	}

	final ActivityUser user;
}
