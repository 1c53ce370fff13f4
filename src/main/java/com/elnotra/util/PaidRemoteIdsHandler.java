/*
 * Handles the network result for paid remote ids. On errcode 10000 it stores the list as JSON in
 * the state-variable preferences along with a timestamp, then passes the ids to the optional
 * callback.
 */
package com.elnotra.util;

import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.net.ListResultCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class PaidRemoteIdsHandler implements ListResultCallback {
	
	final VariableManager manager;
	final PaidIdsCallback callback;

	PaidRemoteIdsHandler(VariableManager manager, PaidIdsCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onListResult(int errcode, List<String> ids) {
		// The callback gets null both for any other errcode and for a success that carried no
		// list.
		if (errcode == 10000) {	//记录付费遥控器IDs至数据存储
			Logger.info("VariableManager", "getBuyedRemoteIDs...............onPaidRemoteIDsLoaded......errcode = " + errcode + ",ids = " + ids);
			if (ids != null) {
				Editor editor = PrefsProvider.getInstance().getStateVariablePrefs().edit();
				editor.putString("variables_paid_remote_ids", JSON.toJSONString(ids));
				// getBuyedRemoteIds keeps using the stored ids for a day from this time.
				editor.putLong("variables_buyed_ids_last_update_time", System.currentTimeMillis());
				editor.commit();
			}
			// commit writes synchronously before the callback runs, so the callback can already
			// read the stored ids.
			if (callback != null) {
				callback.onPaidIdsLoaded(ids);
			}
		} else {
			Logger.error("VariableManager", "getBuyedRemoteIDs...............onPaidRemoteIDsLoaded......errcode = " + errcode + ",ids = " + ids);
			if (callback != null) {
				callback.onPaidIdsLoaded(null);
			}
		}
	}
	
}
