/*
 * OK-button listener for the install dialog. It dismisses the dialog, starts two independent
 * threads (InstallApkTask2 and DownloadCountTask), and broadcasts a tab change without waiting for
 * either thread.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ott.AppInfo;

final class InstallClickListener implements View.OnClickListener {
    final ActionMessageHandler actionHandler;
    final AppInfo appInfo;

    InstallClickListener(ActionMessageHandler actionHandler, AppInfo appInfo) {
        this.actionHandler = actionHandler;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View view) {
        // 点击确定后 切换标签页 并开始安装APK
        actionHandler.adapter.installDialog.dismiss();
        // Both tasks read only this listener's appInfo, and nothing fixes the order in which they
        // finish.
        new Thread(new InstallApkTask2(this)).start();
        new Thread(new DownloadCountTask(this)).start();
        actionHandler.adapter.sendTabChangeBroadcast();
    }
}
