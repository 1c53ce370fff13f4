/*
 * Item click handler for the favorite-channel grid that either deletes or sends the tapped memory
 * key, depending on the adapter's delete mode.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.elnotra.view.FavoriteChannelAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

final class RemoteGridItemClickListener implements AdapterView.OnItemClickListener {
	final BaseRemoteActivity activity;
	final FavoriteChannelAdapter gridAdapter;
	final Remote remote;

	RemoteGridItemClickListener(BaseRemoteActivity activity, FavoriteChannelAdapter gridAdapter, Remote remote) {
		this.activity = activity;
		this.gridAdapter = gridAdapter;
		this.remote = remote;
	}

	@Override
	public final void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// In delete mode the key is removed from the database first and then from the adapter at
		// the same position, so the lookup still finds it.
		if (gridAdapter.isDeleteMode()) {//删除记忆键
			DatabaseManager.getInstance().deleteFavoriteKey(gridAdapter.getChannelAt(position));
			gridAdapter.removeItem(position);

		} else {//发射记忆键
			// Outside delete mode the device vibrates when vibration is enabled, and the key at
			// the tapped position is then sent through the send helper as a memory key for this
			// remote.
			if (VariableManager.getInstance().isVibratable()) {
				DeviceUtil.vibrate(activity.getApplicationContext());
			}

			RemoteKey rk = gridAdapter.getChannelAt(position);
			Logger.e("RemoteActivity", "gridview.setOnItemClick...............拆分“记忆键”再发送.........");
			SendHelper.getInstance().sendMemoryKey(remote, rk);
		}
	}
}
