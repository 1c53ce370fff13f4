/*
 * Positive handler from create() when no listener is set: a click only dismisses the builder's
 * dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class DialogPositiveDismissListener implements View.OnClickListener {
	final DialogBuilder builder;

	DialogPositiveDismissListener(DialogBuilder builder) {
		this.builder = builder;
	}


	public final void onClick(View v) {
		this.builder.dialog.dismiss();
	}
}
