/*
 * Negative handler for setDefaultNegativeButton's listener branch: passes the dialog and -2
 * (BUTTON_NEGATIVE) and does not dismiss.
 */
package com.elnotra.entity;

import android.view.View;

final class FeatureNegativeCallbackListener implements View.OnClickListener {
	final FeatureDialogBuilder featureBuilder;

	FeatureNegativeCallbackListener(FeatureDialogBuilder builder) {
		this.featureBuilder = builder;
	}


	public final void onClick(View v) {
		this.featureBuilder.negativeListener.onClick(this.featureBuilder.dialog, -2);
	}
}
