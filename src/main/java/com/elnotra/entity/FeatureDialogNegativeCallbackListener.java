/*
 * Negative handler that FeatureDialogBuilder.create() attaches with a listener: passes the dialog
 * and -2 (BUTTON_NEGATIVE) and leaves dismissing to that listener.
 */
package com.elnotra.entity;

import android.view.View;

final class FeatureDialogNegativeCallbackListener implements View.OnClickListener {
	final FeatureDialogBuilder featureBuilder;

	FeatureDialogNegativeCallbackListener(FeatureDialogBuilder builder) {
		this.featureBuilder = builder;
	}


	public final void onClick(View v) {
		this.featureBuilder.negativeListener.onClick(this.featureBuilder.dialog, -2);
	}
}
