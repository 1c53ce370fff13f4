package com.elnotra.view;

import android.view.View;
import android.widget.CompoundButton;

final class CheckedHideListener implements CompoundButton.OnCheckedChangeListener {
	final CommentControllerDialogView outerView;

	CheckedHideListener(CommentControllerDialogView view) {
		this.outerView = view;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checking this radio unchecks flowerRadio by hand and shows the reason input.
		if (isChecked) {
			this.outerView.flowerRadio.setChecked(false);
			this.outerView.eggReasonInput.setVisibility(View.VISIBLE);
		}
	}
}
