/*
 * Receives the result of a remote upload and reports it to the fragment's layoutHandler as message
 * 1111106 or 1111107. For errcode 10000 it marks irRemote uploaded in the database, resets the
 * brand link when a brand is returned, may log an analytics event, and flags remote as uploaded
 * before posting; any other errcode posts only 1111107. Either post is skipped when the activity
 * is null or destroyed.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.UploadRemoteListener;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

final class RemoteUploadCallback implements UploadRemoteListener {

	final NormalIrRemoteFragment fragment;

	final Remote remote;

	/**
	 * irRemote is what markUploaded receives and whose machine the brand reset uses, while remote
	 * supplies name, id and author and gets the in-memory uploaded flag.
	 */
	final Remote irRemote;

	RemoteUploadCallback(NormalIrRemoteFragment fragment, Remote remote,
			Remote irRemote) {
		this.fragment = fragment;
		this.remote = remote;
		this.irRemote = irRemote;
	}

	@Override
	public final void onUploaded(final int errcode, final Brand exBrand) {
		Logger.d("NormalIrRemoteFragment",
				"onUploaded....##########.........errcode = " + errcode
						+ "....exBrand = ");

		if (errcode == 10000) {

			Logger.e(
					"NormalIrRemoteFragment",
					"上传成功！！！！！！！，传输此次传输的遥控器名称和id ....."
							+ "remote_name=" + remote.getName()
							+ ",remote_id=" + remote.getId());

			DatabaseManager.getInstance().markUploaded(irRemote);

			if (exBrand != null) {

				Logger.e(
						"NormalIrRemoteFragment",
						"上传成功....##########..........需要重置品牌关联....exBrand = ");

				DatabaseManager.getInstance().resetControllerBrand(
						exBrand, irRemote.getMachine());
			}

			User user = VariableManager.getInstance().getUserInfo();
			// The umeng event is counted only when the remote's author id equals the logged-in
			// user's id and an activity is still attached.
			if (remote.getAuthor_id() != null && user != null
					&& user.getId() != null
					&& remote.getAuthor_id().equals(user.getId())
					&& fragment.getActivity() != null) {
				// umeng
				MobclickAgent.onEvent(fragment.getActivity()
						.getApplicationContext(), "icontrol_upload_diyed_ctrs");
			}

			// Set before the activity check, so the flag changes even when no message is posted.
			remote.setUploaded(true);
			// Nothing is posted to handler2 once the activity is detached or destroyed.
			if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {
				return;
			}
			Message msg = fragment.layoutHandler.obtainMessage(1111106);
			fragment.layoutHandler.sendMessage(msg);

		} else {
			if (fragment.getActivity() == null || fragment.getActivity().isDestroyed()) {
				return;
			}
			Message msg = fragment.layoutHandler.obtainMessage(1111107);
			fragment.layoutHandler.sendMessage(msg);
		}
	}
}
