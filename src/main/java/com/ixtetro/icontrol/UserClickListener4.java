package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Leaves basic-info editing on the user screen when the view is clicked.
 */
final class UserClickListener4
		extends ExclusiveOnClickListener {
	UserClickListener4(ActivityUser user) {
		this.user = user;
	}

	@Override
	public final void onViewClick(View v) {
		this.user.exitUserInfoEdit();
	}

	final ActivityUser user;
}
