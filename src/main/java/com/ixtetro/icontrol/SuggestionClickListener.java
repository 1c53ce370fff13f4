/*
 * Opens TiQiaCloudSuggestActivity_ when VariableManager reports auto-login; otherwise it opens
 * TiQiaLoginActivity_ with where_going_after_login set to 10003, so the login screen receives that
 * value.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.VariableManager;

final class SuggestionClickListener extends ExclusiveOnClickListener {
	final MoreActivity activity;

	SuggestionClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onViewClick(View view) {
		Intent intent = null;
		if (VariableManager.getInstance().isUserAutoLogin()) {
			intent = new Intent(activity, TiQiaCloudSuggestActivity_.class);
		} else {
			intent = new Intent(activity, TiQiaLoginActivity_.class);
			intent.putExtra("where_going_after_login", 10003);
		}
		activity.startActivity(intent);
	}
}
