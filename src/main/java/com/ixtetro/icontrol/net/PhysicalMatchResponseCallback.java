package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the official library's physical match with the local one: the local ids come first,
 * then the server's ids not already among them. With neither, the listener gets 10003.
 */
final class PhysicalMatchResponseCallback implements ResponseCallback {
	final RemoteService service;
	private final MatchCallback listener;
	private final LocalIrDb.PhysicalRemoteMatchResult localData;

	PhysicalMatchResponseCallback(RemoteService service, MatchCallback listener, LocalIrDb.PhysicalRemoteMatchResult localData) {
		this.service = service;
		this.listener = listener;
		this.localData = localData;
	}

	@Override
	public final void onResponse(Response resp) {
		List<String> ids = new ArrayList<String>();
		if (this.localData != null && this.localData.ids != null) {
			ids.addAll(this.localData.ids);
		}
		if (resp != null && resp.getResponseType() == 0 && resp.getData() != null && resp.getData().getResultType() == 0) {
			List<String> serverIds = resp.getData().getConcernObj(new IdListTypeRef());
			if (serverIds != null) {
				for (String id : serverIds) {
					if (!ids.contains(id)) {
						ids.add(id);
					}
				}
			}
		}
		Logger.info(RemoteService.TAG, "physicalRemoteMatch......####.....ids = " + ids);
		if (ids.size() > 0) {
			this.listener.onMatchResult(10000, ids.size(), ids);
		} else {
			this.listener.onMatchResult(10003, 0, null);
		}
	}
}
