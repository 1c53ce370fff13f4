/*
 * Handles a click on an app entry when a box is selected: it shows a toast, starts background work
 * for that app on the box, and then tells the adapter to refresh its tabs.
 */
package com.elnotra.ott;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.app.IControlApplication;

final class DownloadClickListener extends ExclusiveOnClickListener {
    DownloadClickListener(OttAppAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.app = info;
    }

    @Override
    public final void onViewClick(View view) {
        // With no box selected nothing happens, not even the tab refresh.
        OttClient currentBox = IControlApplication.getCurrentRemoteInfo();
        if (currentBox != null) {
            // A checked entry starts BitmapApplyTask on a new thread; an unchecked one starts
            // InstallApkTask and AppDownloadCountTask, each on its own thread.
            if (app.isChecked()) {
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.click)
                        + app.getName(), Toast.LENGTH_SHORT).show();
                new Thread(new BitmapApplyTask(this, currentBox)).start();
            } else {
                Toast.makeText(adapter.activity, adapter.activity.getString(R.string.begin_download),
                        Toast.LENGTH_SHORT).show();
                new Thread(new InstallApkTask(this, currentBox)).start();
                new Thread(new AppDownloadCountTask(this)).start();
            }
            adapter.notifyTabChange();
        }
    }

    final OttAppAdapter adapter;
    final AppInfo app;
}
