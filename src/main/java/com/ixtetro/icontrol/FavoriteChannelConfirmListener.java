/*
 * Positive-button handler for the add-favorite-channel dialog. It checks that both the channel
 * number and the name are filled in, showing a short toast for the first missing one. It then
 * builds a memory key for the handler's remote, copies that channel's infrared data into it, adds
 * it to the remote's in-memory key list when that list exists, and stores it in the database. On
 * success it closes the dialog, shows the progress dialog again unless the activity is stopped,
 * and refreshes the grid adapter.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.Logger;

final class FavoriteChannelConfirmListener implements DialogInterface.OnClickListener {
	final FavoriteChannelHandler handler;
	final EditText numberEdit;
	final EditText nameEdit;

	FavoriteChannelConfirmListener(FavoriteChannelHandler handler, EditText numberEdit, EditText nameEdit) {
		this.handler = handler;
		this.numberEdit = numberEdit;
		this.nameEdit = nameEdit;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Blank or whitespace-only input counts as empty; the number is checked first, so with
		// both fields empty only the number notice appears and dismiss is not called.
		if (numberEdit.getText() == null || numberEdit.getText().toString().trim().length() == 0) {
			Toast.makeText(handler.activity.getApplicationContext(), R.string.dialog_feature_add_favorite_channel_chNum_empty_notice, Toast.LENGTH_SHORT).show();
		} else if (nameEdit.getText() == null || nameEdit.getText().toString().trim().length() == 0) {
			Toast.makeText(handler.activity.getApplicationContext(), R.string.dialog_feature_add_favorite_channel_chName_empty_notice, Toast.LENGTH_SHORT).show();
		} else {
			//保存记忆键
			int channelNum = Integer.parseInt(numberEdit.getText().toString().trim());
			String channelName = nameEdit.getText().toString().trim();
			Logger.e("RemoteActivity", "handleMessage..PositiveButton..添加“收藏频道”.....channelNum = " + channelNum);
			Logger.d("RemoteActivity", "handleMessage..PositiveButton..添加“收藏频道”.....channelName = " + channelName);

			// The key gets a freshly generated id, the memory key type, the owning remote's id, an
			// empty source id and a fixed remarks tag marking it as a favorite channel.
			RemoteKey remoteKey = new RemoteKey();
			remoteKey.setId(RemoteUtils.generateId());
			remoteKey.setKeyType(KeyType.memorykey);
			remoteKey.setController_id(handler.remote.getId());
			remoteKey.setController_src_id("");
			remoteKey.setRemarks("Favorite->Channel");
			remoteKey.setDisplayText(channelName == null ? "N/A" : channelName);
			// Fills the key with the remote's infrared data for the entered channel number.
			RemoteStateManager.getInstance().copyChannelInfrareds(handler.remote, remoteKey, channelNum);
			// The key is still stored in the database when the remote has no key list in memory.
			if (handler.remote.getKeys() != null) {
				handler.remote.getKeys().add(remoteKey);
			}
			DatabaseManager.getInstance().insertKey(remoteKey);

			dialog.dismiss();
			if (!handler.activity.isStopped()) {
				handler.progressDialog.show();//先显示处理提示框
			}
			// Notifies the grid adapter so it redraws from its current data.
			handler.adapter.notifyDataSetChanged();
		}

	}
}
