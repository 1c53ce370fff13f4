/*
 * Negative handler from FeatureDialogBuilder.create() when no listener is set: a click only
 * dismisses the builder's dialog.
 */
package com.elnotra.entity;

import android.view.View;

final class FeatureDialogNegativeDismissListener implements View.OnClickListener {
	final FeatureDialogBuilder featureBuilder;

	FeatureDialogNegativeDismissListener(FeatureDialogBuilder builder) {
		this.featureBuilder = builder;
	}


	public final void onClick(View v) {
		this.featureBuilder.dialog.dismiss();
	}
}
