/*
 * Handles a tap according to the action code fixed at construction, acting for one app on behalf
 * of the owning DownloadActivity. Codes 1 and 2 go through AppUtils, code 3 closes the activity's
 * dialog, and code 4 opens DownloadActivity again with the "instview" action in a new task. Any
 * other code does nothing.
 */
package app.galvelin;

import android.content.Intent;
import android.view.View;
import app.galvelin.info.AppInfo;
import app.resources.AppList;

final class ActionClickListener implements View.OnClickListener {
    private AppInfo item;
    private int action;

    final DownloadActivity activity;

    public ActionClickListener(DownloadActivity downloadactivity, AppInfo appinfo, int action) {
        activity = downloadactivity;
        item = appinfo;
        this.action = action;
    }

    public final void onClick(View view) {
        if (action == 1) {
            AppUtils.performAction(activity.context, item, 16);
        } else if (action == 2) {
            // Action 2 launches the app directly when its package name is in AppList.packages.
            // Otherwise it hands the app to AppUtils with code 15.
            if (AppList.packages.contains(item.getPackageName())) {
                AppUtils.launchApp(activity.context, item.getPackageName());
                return;
            } else {
                int downloadType = 15;
                AppUtils.performAction(activity.context, item, downloadType);
            }
        }else if(action == 3) {
                // Checking for null and for showing first means a tap with no dialog up has no
                // effect.
                if(activity.dialog!=null&&activity.dialog.isShowing())
                    activity.dialog.dismiss();
        }else if(action ==4) {
		Intent i = new Intent(activity.getApplicationContext(), DownloadActivity.class);
		i.setAction("instview");
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(i);
        }
    }
}
