/*
 * Opens HelpActivity_ from MoreActivity when clicked; as an ExclusiveOnClickListener it implements
 * onViewClick rather than onClick.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class HelpClickListener extends ExclusiveOnClickListener {
	final MoreActivity activity;

	HelpClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		Intent intent = new Intent(activity, HelpActivity_.class);
		activity.startActivity(intent);
	}
}
