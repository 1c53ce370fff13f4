/*
 * Positive handler that setPositiveButtonRes attaches when no listener is set: a click only
 * dismisses the builder's dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class FeaturePositiveDismissListener implements View.OnClickListener {
	final FeatureDialogBuilder featureBuilder;

	FeaturePositiveDismissListener(FeatureDialogBuilder builder) {
		this.featureBuilder = builder;
	}


	public final void onClick(View v) {
		this.featureBuilder.dialog.dismiss();
	}
}
