/*
 * Click handler that starts MoreCustomVersionsActivity_ with the fragment's activity as context,
 * then dismisses the DialogBuilder it was built with, so the dialog closes only after the launch
 * is requested.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.DialogBuilder;

final class CustomVersionsClickListener2 extends ExclusiveOnClickListener {

	final NormalIrRemoteFragment fragment;

	final DialogBuilder dialog;

	CustomVersionsClickListener2(NormalIrRemoteFragment fragment,
			DialogBuilder dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public final void onViewClick(View v) {
		Intent intent_more = new Intent(this.fragment.getActivity(), MoreCustomVersionsActivity_.class);
		this.fragment.startActivity(intent_more);
		this.dialog.dismiss();
	}
}
