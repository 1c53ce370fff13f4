/*
 * Positive handler that setPositiveButton attaches with a listener: passes the dialog and -1
 * (BUTTON_POSITIVE) and does not dismiss.
 */
package com.elnotra.entity;

import android.view.View;

final class PositiveCallbackListener implements View.OnClickListener {
	final DialogBuilder builder;

	PositiveCallbackListener(DialogBuilder builder) {
		this.builder = builder;
	}


	public final void onClick(View v) {
		this.builder.positiveListener.onClick(builder.dialog, -1);
	}
}
