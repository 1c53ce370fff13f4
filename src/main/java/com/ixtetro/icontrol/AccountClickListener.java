package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Opens the share-coins dialog only when the assets are loaded and hold at least one gold or silver coin.
 */
final class AccountClickListener extends ExclusiveOnClickListener {

	final ActivityUser user;

	AccountClickListener(ActivityUser user) {

		this.user = user;
	}

	@Override
	public final void onViewClick(View view) {

		if (user.userAssets != null
				&& (user.userAssets.getGold_coins() > 0 || user.userAssets
						.getSilver_coins() > 0)) {
			user.showShareCoinsDialog();
		}
	}
}
