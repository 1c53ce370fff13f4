/*
 * Positive handler that setPositiveButton attaches when no listener is set: a click only dismisses
 * the dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class PositiveDismissListener implements View.OnClickListener {
	final DialogBuilder builder;

	PositiveDismissListener(DialogBuilder builder) {
		this.builder = builder;
	}


	public final void onClick(View v) {
		this.builder.dialog.dismiss();
	}
}
