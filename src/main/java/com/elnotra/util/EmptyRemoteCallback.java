/*
 * Callback that discards the loaded user income info, for callers that need no result.
 */
package com.elnotra.util;

import com.ixtetro.icontrol.income.UserIncome;

final class EmptyRemoteCallback implements RemoteCallback {

	final VariableManager manager;

	EmptyRemoteCallback(VariableManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInfoLoaded(UserIncome info) {
		// do nothing
	}

}
