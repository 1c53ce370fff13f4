/*
 * Negative handler that setNegativeButton attaches with a listener: calls it with the dialog and
 * -2 (BUTTON_NEGATIVE), then dismisses.
 */
package com.elnotra.entity;

import android.view.View;

final class NegativeCallbackDismissListener implements View.OnClickListener {
	final DialogBuilder builder;

	NegativeCallbackDismissListener(DialogBuilder builder) {
		this.builder = builder;
	}


	public final void onClick(View v) {
		this.builder.negativeListener.onClick(this.builder.dialog, -2);
		this.builder.dialog.dismiss();
	}
}
