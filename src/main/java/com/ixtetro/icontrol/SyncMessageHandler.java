/*
 * Applies sync results to SceneRemoteSettingSyncActivity on the handler's Looper thread,
 * dispatching on msg.what. Callbacks such as SceneRemoteSettingsDownloadCallback and
 * RemoteDownloadCallback3 post codes here. The handler reads the activity's settingSource, local
 * and cloud groups and channels to build adapters, dismisses loadingView, shows toasts or opens a
 * result dialog. Messages that arrive after the activity is destroyed are dropped.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.SceneRemoteSettingsAdapter;
import com.elnotra.view.SyncChannelSettingAdapter;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;

final class SyncMessageHandler extends Handler {

	final SceneRemoteSettingSyncActivity activity;

	/**
	 * The implicit Handler() super constructor binds to the creating thread's Looper, so this must
	 * be built on a thread that has one, normally the main thread.
	 */
	SyncMessageHandler(SceneRemoteSettingSyncActivity syncActivity) {
	this.activity = syncActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Skipping a destroyed activity avoids touching views, toasts or dialogs for a finished
		// screen.
		if (!activity.isDestroyed()) {
			Logger.error("SceneRemoteSettingSyncActivity",
					"###########........mHandler收到消息  -> " + msg.what);
			// Code 0 builds the scene adapter from the group list of the current settingSource and
			// shows the channel section only when that source's channel list is non-empty.
			if (msg.what == 0) {
				SceneRemoteSettingSyncActivity.showLoadResult(activity, true);
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				if (activity.settingSource == SyncMode.LOCAL) {
					activity.sceneAdapter = new SceneRemoteSettingsAdapter(
							activity.localRemoteGroups,
							activity.getApplicationContext());
					// A null or empty channel list hides both the channel layout and its list.
					if (activity.localChannels != null
							&& activity.localChannels.size() > 0) {
						activity.channelSettingsList.setVisibility(View.VISIBLE);
						activity.channelSettingLayout
								.setVisibility(View.VISIBLE);

						SyncChannelSettingAdapter adapter = new SyncChannelSettingAdapter(
								activity.getApplicationContext(),
								activity.localChannels);

						activity.channelSettingsList.setAdapter(adapter);
					} else {
						(activity.channelSettingLayout)
								.setVisibility(View.GONE);
						activity.channelSettingsList.setVisibility(View.GONE);
					}
				} else {
					activity.sceneAdapter = new SceneRemoteSettingsAdapter(
							activity.cloudRemoteGroups,
							activity.getApplicationContext());
					if (activity.cloudChannels != null
							&& activity.cloudChannels.size() > 0) {
						activity.channelSettingsList.setVisibility(View.VISIBLE);
						activity.channelSettingLayout
								.setVisibility(View.VISIBLE);

						SyncChannelSettingAdapter adapter = new SyncChannelSettingAdapter(
								activity.getApplicationContext(),
								activity.cloudChannels);
						activity.channelSettingsList.setAdapter(adapter);
					} else {
						activity.channelSettingLayout
								.setVisibility(View.GONE);
						activity.channelSettingsList.setVisibility(View.GONE);
					}
				}
				// The scene adapter is attached after the branch, so both sources share this
				// setup, and each code 0 installs a fresh group-expand listener.
				activity.sceneSettingsList.setAdapter(activity.sceneAdapter);
				activity.sceneSettingsList.setOnGroupExpandListener(new GroupExpandCollapseListener(this));
			} else if (msg.what == 1) {
				SceneRemoteSettingSyncActivity.showLoadResult(activity, false);
				activity.syncing = false;
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
			} else if (msg.what == 2) {
				SceneRemoteSettingSyncActivity.showLoadResult(activity, false);
				activity.syncing = true;
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
			} else if (msg.what == 4) {
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				// Code 4 shows the upload toast only when arg1 is 1; any other arg1 just closes
				// the loading view.
				if (msg.arg1 == 1) {

					Toast.makeText(
							activity.getApplicationContext(),
							R.string.sync_scene_remote_settings_local_uploaded_ok,
							Toast.LENGTH_LONG).show();
				}

			} else if (msg.what == 5) {
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.sync_scene_remote_settings_local_uploaded_failure,
						Toast.LENGTH_LONG).show();

			} else if (msg.what == 6) {
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				// The middle of this text comes from msg.obj cast to String, as in codes 7 and 10,
				// so a sender that sets obj must put a String there.
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getString(R.string.default_controller_name)
								+ " " + (String) msg.obj + " "
								+ activity.getString(R.string.UploadDiyActivity_notice_upload_failure),
						Toast.LENGTH_SHORT).show();

			} else if (msg.what == 9) {
				SceneRemoteSettingSyncActivity.showLoadResult(activity, true);

				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				// Code 9 shows a dialog whose OK opens BaseRemoteActivity and whose cancel only
				// finishes this activity; both listeners reach the activity through this handler.
				DialogBuilder builder = new DialogBuilder(activity);
				builder.setMessage(R.string.sync_scene_remote_settings_sync_config_successful);
				builder.setTitle(null);
				builder.setPositiveButton(R.string.public_ok, new DialogConfirmListener(this));
				builder.setNegativeButton(R.string.public_cancel, new DialogCancelListener2(this));

				builder.create().show();
			}else if(msg.what == 3)
			{
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}

				// Code 3 replaces the scene adapter with one over an empty list, so no earlier
				// groups stay on screen.
				activity.sceneSettingsList.setAdapter(new SceneRemoteSettingsAdapter(new ArrayList(),
						activity.getApplicationContext()));
				
				Toast.makeText(
						activity.getApplicationContext(),
						R.string.sync_scene_remote_settings_havnt_uploaded_any,
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 7) {
				// Codes 7, 10, 11 and 12 leave loadingView as it is; of these, only 7 and 12 also
				// mark the result as failed.
				SceneRemoteSettingSyncActivity.showLoadResult(activity, false);

				Toast.makeText(
						activity.getApplicationContext(),
						activity.getString(R.string.default_controller_name)
								+ " " + (String) msg.obj + " "
								+ activity.getString(R.string.DownDiyActivity_download_error),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 10) {
				Toast.makeText(
						activity.getApplicationContext(),
						activity.getString(R.string.default_controller_name)
								+ " " + (String) msg.obj + " "
								+ activity.getString(R.string.DownDiyActivity_download_remote_not_found),
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 11) {

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.sync_scene_remote_settings_epg_upload_failed,
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == 12) {
				SceneRemoteSettingSyncActivity.showLoadResult(activity, false);

				Toast.makeText(
						activity.getApplicationContext(),
						R.string.sync_scene_remote_settings_epg_download_failed,
						Toast.LENGTH_SHORT).show();
			} else if (msg.what == -1) {
				// Code -1 marks the result as failed and closes the loading view; codes with no
				// branch here, such as 8, are ignored.
				SceneRemoteSettingSyncActivity.showLoadResult(activity, false);
				if (activity.loadingView != null
						&& activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
			}
		}
	}
}
