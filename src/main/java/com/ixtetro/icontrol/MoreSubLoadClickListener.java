/*
 * Click handler on MoreActivity that opens MoreSubLoadActivity with an explicit intent;
 * MoreActivity is not finished, so it stays underneath.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class MoreSubLoadClickListener extends ExclusiveOnClickListener {
	final MoreActivity activity;
	
	MoreSubLoadClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View v) {
		activity.startActivity(new Intent(activity, MoreSubLoadActivity.class));
	}
}
