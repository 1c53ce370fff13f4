/*
 * Negative handler that setNegativeButton attaches when no listener is given: a click only
 * dismisses the builder's dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class DialogNegativeDismissListener implements View.OnClickListener {
	final DialogBuilder builder;

	DialogNegativeDismissListener(DialogBuilder builder) {
		this.builder = builder;
	}


	public final void onClick(View v) {
		this.builder.dialog.dismiss();
	}
}
