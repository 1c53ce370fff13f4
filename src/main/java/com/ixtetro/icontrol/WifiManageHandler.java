/*
 * Turns connection status codes for the fragment's device into UI steps. These are progress
 * messages, toasts with dialog dismissal and, on completion, the device's connected flag, its
 * stored record, a data reload and its link to the displayed scene. Success reports 111 and
 * failure 110 to the fragment's own handler.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.icontrol.util.Logger;

final class WifiManageHandler extends Handler {
	final WifiManageActivity activity;

	WifiManageHandler(WifiManageActivity fragment) {
		super();
		activity = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Codes that arrive while stopped or while the fragment is hidden are dropped, not queued:
		// a 200 that lands while hidden leaves the device record unchanged.
		if (activity.stopped || !activity.isVisible()) {
			return;
		}

		switch (msg.what) {
		// 100, 400 and 500 only change the loading message, creating the dialog on first use.
		case 100:
			activity.showProgress(R.string.ott_init);
			break;
		case 800:
			activity.handler.sendEmptyMessage(113);
			break;
		case 200:
			try {
				// The toast shows only if the dialog is still up, so a dialog that was already
				// cancelled gets no toast.
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					Context context = IControlApplication.getAppContext();
					Toast.makeText(context, context.getString(R.string.init_success), Toast.LENGTH_LONG).show();
					activity.loadingDialog.dismiss();
				}
				activity.notifyInitSuccess();
				// The connected flag is set before updateOttRemote, so the stored record carries
				// it.
				activity.device.setConnected(true);
				OttRemoteUtils.updateOttRemote(activity.device);
				IControlApplication.loadAllData();
				OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), activity.device);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case 400:
			activity.showProgress(R.string.connect_ott);
			break;
		case 500:
			activity.showProgress(R.string.update_ott);
			break;
		case 600:
			try {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					Context context = activity.getActivity();
					Toast.makeText(context, R.string.need_update_hand, Toast.LENGTH_LONG).show();
					activity.loadingDialog.dismiss();
				}
				// 600 does everything 200 does, with its own toast, and also starts the download
				// command on a new thread.
				new Thread(new OttDownloadRunnable(this)).start();
				activity.notifyInitSuccess();
				activity.device.setConnected(true);
				OttRemoteUtils.updateOttRemote(activity.device);
				IControlApplication.loadAllData();
				OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), activity.device);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// 700 follows the same success path, with an app update toast and no download.
		case 700:
			try {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					Context context = activity.getActivity();
					Toast.makeText(context, R.string.need_update_app, Toast.LENGTH_LONG).show();
					activity.loadingDialog.dismiss();
				}
				activity.notifyInitSuccess();
				activity.device.setConnected(true);
				OttRemoteUtils.updateOttRemote(activity.device);
				IControlApplication.loadAllData();
				OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), activity.device);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		// Example: a box with any one of the three support flags, with currentTab 0, counts as
		// connected. On any other tab, or with no flag, it is toasted, marked disconnected and
		// reported with 110.
		case 300:
			try {
				if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
					activity.loadingDialog.dismiss();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			// 设备支持直接遥控且当前处于遥控Tab时，仍视为连接成功
			if ((activity.device.getOtt().getSupportsYunos() || activity.device.getOtt().getSupportsHw() || activity.device.getOtt().getSupportsOther())
					&& WifiManageActivity.currentTab == WifiManageActivity.controlTabIndex) {
                Logger.log("WifiManageActivity","Server 没有正常运行，但支持遥控的情况");

                activity.notifyInitSuccess();
				activity.device.setConnected(true);
				OttRemoteUtils.updateOttRemote(activity.device);
				IControlApplication.loadAllData();
				OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), activity.device);
			} else {
				Context context = IControlApplication.getAppContext();
				Toast.makeText(context, context.getString(R.string.init_fail), Toast.LENGTH_LONG).show();
				activity.notifyInitFailed();
				activity.device.setConnected(false);
				OttRemoteUtils.updateOttRemote(activity.device);
				IControlApplication.loadAllData();
				OttRemoteUtils.setCurrentOttRemoteForKey(IControlApplication.getDisplayedSceneId(), activity.device);
			}
			break;
		default:
			break;
		}
	}
}
