/*
 * Negative handler from DialogBuilder.create() when no listener is set: a click only dismisses the
 * dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class NegativeDismissListener implements View.OnClickListener {
	final DialogBuilder builder;

	NegativeDismissListener(DialogBuilder builder) {
		this.builder = builder;
	}


	public final void onClick(View v) {
		this.builder.dialog.dismiss();
	}
}
