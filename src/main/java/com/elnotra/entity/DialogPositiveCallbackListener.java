/*
 * Positive handler from create() when a listener is set: passes the dialog and -1
 * (BUTTON_POSITIVE) and does not dismiss.
 */
package com.elnotra.entity;

import android.view.View;

final class DialogPositiveCallbackListener implements View.OnClickListener {
	final DialogBuilder builder;

	DialogPositiveCallbackListener(DialogBuilder builder) {
		this.builder = builder;
	}


	public final void onClick(View v) {
		this.builder.positiveListener.onClick(builder.dialog, -1);
	}
}
