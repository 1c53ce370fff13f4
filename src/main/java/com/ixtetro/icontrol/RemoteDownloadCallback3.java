/*
 * Handles one finished download in the activity's downloadRemotes chain. A downloaded remote gets
 * its key positions repaired, keeps the local serial number when the two differ, and is saved as
 * last used and to the database. A null remote clears syncSucceeded and sends message 7 to the
 * handler. Either way the activity is then asked to continue from nextIdx, so the remotes download
 * one after another.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;
import com.elnotra.database.DatabaseManager;

import java.util.List;
import java.util.Map;

final class RemoteDownloadCallback3 implements DownloadListener {
	final SceneRemoteSettingSyncActivity activity;

	/**
	 * Raw map from remote id to local Remote, read only to find the local copy of remoteId.
	 */
	final Map remoteMap;
	final String remoteId;
	/**
	 * Position in remoteIds passed back to downloadRemotes so the chain resumes there.
	 */
	final int nextIdx;
	final List remoteIds;

	RemoteDownloadCallback3(SceneRemoteSettingSyncActivity syncActivity, Map localRemoteMap,
			String rid, int nextIdx, List list) {
		this.activity = syncActivity;
		remoteMap = localRemoteMap;
		remoteId = rid;
		this.nextIdx = nextIdx;
		remoteIds = list;
	}

	@Override
	public final void onRemoteDownloaded(int retCode, Remote remote) {
		if (remote != null) {
			Logger.info(
					"SceneRemoteSettingSyncActivity",
					"downloadRemotes.........#####..............保存");
			DatabaseManager.repairKeyPositions(remote);

			Remote localRemote = (Remote) remoteMap.get(remoteId);
			// Every link is null-checked, so the serial is copied only when both remotes have one
			// and they differ: a local A and a downloaded B leaves A.
			if (localRemote != null
					&& localRemote.getMachine() != null
					&& localRemote.getMachine().getSerialnumber() != null
					&& remote.getMachine() != null
					&& remote.getMachine().getSerialnumber() != null
					&& !localRemote.getMachine().getSerialnumber()
							.equals(remote.getMachine().getSerialnumber())) {
				remote.getMachine().setSerialnumber(
						localRemote.getMachine().getSerialnumber());
			}

			if (remote instanceof Remote) {
				RemoteStateManager.getInstance().saveLastUsedRemote(remote);
			}
			activity.databaseManager.saveOrUpdateDownloadedRemote(remote);
		} else {
			Logger.warn(
					"SceneRemoteSettingSyncActivity",
					"downloadRemotes........!!!!............失败.remote_id = "
							+ remoteId);
			Message msg = new Message();
			msg.what = 7;
			activity.syncSucceeded = false;
			activity.handler.sendMessage(msg);
		}
		Logger.debug("SceneRemoteSettingSyncActivity",
				"downloadRemotes...........................递归下载下一个遥控器....nextIdx = "
						+ nextIdx);
		activity.downloadRemotes(remoteIds, nextIdx, remoteMap);
	}
}
