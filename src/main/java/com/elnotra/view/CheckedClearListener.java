/*
 * When its radio becomes checked, unchecks eggRadio on the shared dialog view, empties
 * eggReasonInput and hides it; an uncheck event changes nothing.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.CompoundButton;

final class CheckedClearListener implements CompoundButton.OnCheckedChangeListener {
	final CommentControllerDialogView outerView;

	CheckedClearListener(CommentControllerDialogView view) {
		this.outerView = view;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.outerView.eggRadio.setChecked(false);
			this.outerView.eggReasonInput.setText("");
			this.outerView.eggReasonInput.setVisibility(View.GONE);
		}
	}
}
