/*
 * Click handler that closes the search screen by finishing its activity.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class CloseClickListener extends ExclusiveOnClickListener {
	final AppSearchActivity activity;

	CloseClickListener(final AppSearchActivity mm) {
		super();
		this.activity = mm;
	}

	@Override
    public final void onViewClick(final View view) {
		activity.finish();
	}
}
