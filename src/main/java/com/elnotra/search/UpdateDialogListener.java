/*
 * Update-check listener registered by UpdateService.checkUpdate. Because that method turns off
 * automatic popups, this listener alone decides whether the update dialog is shown.
 */
package com.elnotra.search;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

final class UpdateDialogListener implements UmengUpdateListener {

	@Override
	public void onUpdateReturned(int updateStatus,
			UpdateResponse updateInfo) {
		switch (updateStatus) {
		case 0: // has update
			
			VariableManager.getInstance();
			int start_time = PrefsProvider.getInstance().getStateVariablePrefs().getInt("vaiable_start_time", 0);

			// The dialog appears only once the stored vaiable_start_time value reaches 3, with a
			// missing value read as 0. MiscUtils trims the release notes before the dialog is
			// shown.
			if (start_time >= 3) {
                updateInfo.updateLog = MiscUtils.trimReleaseNotes(updateInfo.updateLog);
                UmengUpdateAgent.showUpdateDialog(IControlApplication.getInstance().getApplicationContext(), updateInfo);
            }
            break;
		
		default:
            
			break;
		}
	}
}
