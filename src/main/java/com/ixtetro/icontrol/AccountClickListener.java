package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Shows the user's assets only when they are loaded and hold at least one gold or silver coin.
 */
final class AccountClickListener extends ExclusiveOnClickListener {

	final ActivityUser user;

	AccountClickListener(ActivityUser activityuser) {

		user = activityuser;
	}

	@Override
	public final void onViewClick(View view) {

		if (user.userAssets != null
				&& (user.userAssets.getGold_coins() > 0 || user.userAssets
						.getSilver_coins() > 0)) {
			user.showUserAssets();
		}
	}
}
