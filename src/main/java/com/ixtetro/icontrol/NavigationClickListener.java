/*
 * Starts NavigationActivity from MoreActivity, passing the extra NavigationActivity_start_from set
 * to 1001.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class NavigationClickListener extends ExclusiveOnClickListener {
	final MoreActivity activity;

	NavigationClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		Intent intent = new Intent(activity, NavigationActivity.class);
		intent.putExtra("NavigationActivity_start_from", 1001);
		activity.startActivity(intent);
	}
}
