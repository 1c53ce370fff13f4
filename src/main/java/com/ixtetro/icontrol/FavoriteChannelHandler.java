/*
 * Main-thread handler that answers the favorite-channel adapter's show-add-dialog message by
 * replacing the progress dialog with an add-favorite-channel dialog. Its activity, progress
 * dialog, remote and adapter are shared with the listeners it creates: the confirm and cancel
 * buttons reach them through this handler. The macro-key button is given the built dialog so it
 * can close it before opening macro-key settings.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.CustomDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class FavoriteChannelHandler extends Handler {
	final BaseRemoteActivity activity;
	final CustomDialog progressDialog;
	final Remote remote;


	final FavoriteChannelAdapter adapter;

	FavoriteChannelHandler(BaseRemoteActivity activity, CustomDialog progressDialog, Remote remote, FavoriteChannelAdapter adapter) {
		this.activity = activity;
		this.progressDialog = progressDialog;
		this.remote = remote;
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Messages arriving after the activity is destroyed are ignored, so no dialog is built for
		// it.
		if (activity.isDestroyed()) {
			return;
		}

		Logger.d("RemoteActivity", "mAddFavChHandler.....handleMessage...........msg = " + msg.what);
		// Any other message code is only logged.
		if (msg.what == FavoriteChannelAdapter.MSG_ADD_FAVORITE_CHANNEL_SHOW_ADD_DIALOG) {
			// Both buttons of the new dialog show this progress dialog again when they close it,
			// unless the activity is stopped.
			progressDialog.cancel();
			DialogBuilder db = new DialogBuilder(activity);
			db.setTitle(R.string.dialog_feature_add_favorite_channel);
			View viewAddFavoriteChannel = activity.getLayoutInflater().inflate(R.layout.layout_favorite_channel_add, null);
			db.setContentView(viewAddFavoriteChannel);

			final EditText edittextChannelNum = (EditText) viewAddFavoriteChannel.findViewById(R.id.edittext_channel_number);
			final EditText edittextChannelName = (EditText) viewAddFavoriteChannel.findViewById(R.id.edittext_channel_name);
			Button btnMacroKeySetting = (Button) viewAddFavoriteChannel.findViewById(R.id.btn_macro_key_setting);

			// Button listeners are set before create() so the built dialog carries them; the macro
			// button needs the created dialog, so it is wired last.
			db.setPositiveButton(R.string.done, new FavoriteChannelConfirmListener(this, edittextChannelNum, edittextChannelName));

			db.setNegativeButton(R.string.public_cancel, new FavoriteChannelCancelListener(this));

			ButtonDialog feature = db.create();

			btnMacroKeySetting.setOnClickListener(new MacroKeySettingClickListener(this, feature));

			// When the activity is stopped, the dialog is still built but not shown.
			if (!activity.isStopped()) {
				feature.show();
			}
		}
	}


}
