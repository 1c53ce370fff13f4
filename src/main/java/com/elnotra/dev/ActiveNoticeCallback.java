/*
 * Handles the result of a system-notice fetch. A non-null notice is saved through the manager's
 * noticeStore, the user-closed flag is reset, the show time is recorded, an analytics event is
 * logged, and fetchNewestNotice is called again. A null notice skips all of these steps.
 */
package com.elnotra.dev;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Notice;
import com.ixtetro.icontrol.net.EntityCallback;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;

final class ActiveNoticeCallback implements EntityCallback {

	final SysNoticeManager manager;

	ActiveNoticeCallback(SysNoticeManager manager) {
		this.manager = manager;
	}

	@Override
	public void onEntity(Notice lstMaxNot) {

		Logger.d("ActivieServiceManager", "#########################...............notice = ");
		if (lstMaxNot != null) {
			Logger.d("ActivieServiceManager", "#########################...........保存系统通知.......");
			manager.noticeStore.saveSceneRemoteMapping(lstMaxNot);
			manager.app.setUserClosedNotice(false);
			Logger.e("ActivieServiceManager", "新系统通知....");

			IControlApplication.saveLastShowNoticeTime(new Date().getTime());
			MobclickAgent.onEvent(manager.context, "icontrol_load_newest_notice");
			manager.fetchNewestNotice();
		}

		VariableManager.getInstance();
		// Runs whether or not a notice arrived, so the last-load timestamp moves forward even on
		// an empty result.
		PrefsProvider.getInstance().getStateVariablePrefs().edit()
				.putLong("vaiable_last_load_sys_notice_time", new Date().getTime()).commit();

	}
}
