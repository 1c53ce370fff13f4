/*
 * Click handler that closes NavigationActivity. When that activity was started with the first-run
 * code, it first opens BaseRemoteActivity with the first-run extra set.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class NavigationFirstRunClickListener extends ExclusiveOnClickListener {
	final NavigationActivity activity;

	NavigationFirstRunClickListener(NavigationActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onViewClick(View v) {

		// A missing extra defaults to 1002, so an intent without it also takes the first-run
		// branch.
		if (activity.getIntent().getIntExtra("NavigationActivity_start_from", 1002) == 1002) {
			Logger.e("BaseActivity", "initWidget.............START_FOR_FIRSTRUNNING");
			//如果是启动新手引导，则结束完新手引导之后，打开控制界面
			Intent intent = new Intent(activity,
					BaseRemoteActivity.class);
			intent.putExtra("intent_params_first_run", true);
			// CLEAR_TOP removes any activities above an existing BaseRemoteActivity in the task.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		}
		// Runs in both branches, so the navigation screen always closes.
		activity.finish();
	}
}
