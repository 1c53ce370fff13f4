/*
 * Handles a click on the shop entry: it hides the row view given at construction, saves
 * vaiable_zaza_shop_noticed as true in the state preferences, then opens HotItemsActivity_.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

final class ShopNoticeClickListener extends ExclusiveOnClickListener {

	final View rowView;
	final MoreActivity activity;

	ShopNoticeClickListener(MoreActivity activity, View view) {
		this.activity = activity;
		rowView = view;
	}

	@Override
	public final void onViewClick(View view) {
		rowView.setVisibility(View.INVISIBLE);
		VariableManager.getInstance();
		PrefsProvider settings = PrefsProvider.getInstance();
		// commit() writes the flag synchronously, before the new activity is started.
		settings.getStateVariablePrefs().edit()
				.putBoolean("vaiable_zaza_shop_noticed", true).commit();

		Intent intent = new Intent(activity, HotItemsActivity_.class);
		activity.startActivity(intent);
	}
}
