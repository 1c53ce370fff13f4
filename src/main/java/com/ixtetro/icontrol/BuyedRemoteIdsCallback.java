/*
 * Receives the paid remote id list requested by CloudLocalSwitchClickListener, logs it, and stores
 * it in that listener's activity, so a later click that finds buyedRemoteIds non-null does not
 * request the ids again.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.PaidIdsCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class BuyedRemoteIdsCallback implements PaidIdsCallback {
	final CloudLocalSwitchClickListener owner;

	BuyedRemoteIdsCallback(CloudLocalSwitchClickListener switchListener) {
		super();
		owner = switchListener;
	}

	@Override
	public final void onPaidIdsLoaded(List<String> ids) {
		Logger.debug(
				"SceneRemoteSettingSyncActivity",
				"initListeners.....................onBuyedRemoteIDsLoaded..............ids = "
						+ ids);
		SceneRemoteSettingSyncActivity syncActivity = owner.activity;
		syncActivity.buyedRemoteIds = ids;
	}
}
