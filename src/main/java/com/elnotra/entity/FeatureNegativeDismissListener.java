/*
 * Negative handler that setDefaultNegativeButton attaches: a click only dismisses the builder's
 * dialog, acting as cancel.
 */
package com.elnotra.entity;

import android.view.View;

final class FeatureNegativeDismissListener implements View.OnClickListener {
	final FeatureDialogBuilder featureBuilder;

	FeatureNegativeDismissListener(FeatureDialogBuilder builder) {
		this.featureBuilder = builder;
	}


	public final void onClick(View v) {
		this.featureBuilder.dialog.dismiss();
	}
}
