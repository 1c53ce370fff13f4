/*
 * Callback that ignores the loaded paid ids, for callers that need no result; the manager is only
 * stored.
 */
package com.elnotra.util;

import java.util.List;

final class EmptyPaidIdsCallback implements PaidIdsCallback {

	final VariableManager manager;

	EmptyPaidIdsCallback(VariableManager manager) {
		this.manager = manager;
	}

	@Override
	public void onPaidIdsLoaded(List<String> ids) {
		// do nothing
	}

}
