/*
 * Receives the paid remote ids requested by LocalToCloudClickListener, logs them and writes them
 * into the activity's buyedRemoteIds, the field that listener checks for null before requesting
 * again.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.PaidIdsCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class CloudBuyedRemoteIdsCallback implements PaidIdsCallback {
	final LocalToCloudClickListener owner;

	CloudBuyedRemoteIdsCallback(LocalToCloudClickListener switchListener) {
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
