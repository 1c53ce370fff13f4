/*
 * Positive handler from FeatureDialogBuilder.create() with a listener: passes the dialog and -1
 * (BUTTON_POSITIVE), leaving dismissal to that listener.
 */
package com.elnotra.entity;

import android.view.View;

final class FeatureDialogPositiveCallbackListener implements View.OnClickListener {
	final FeatureDialogBuilder featureBuilder;

	FeatureDialogPositiveCallbackListener(FeatureDialogBuilder builder) {
		this.featureBuilder = builder;
	}


	public final void onClick(View v) {
		this.featureBuilder.positiveListener.onClick(featureBuilder.dialog, -1);
	}
}
