/*
 * Handles taps on the learn-more row of the plug description screen by only showing a fixed toast;
 * no screen is opened.
 */
package com.elnotra.view.fragment;

import android.view.View;

import com.elnotra.util.ToastHelper;

final class LearnMoreClickListener implements View.OnClickListener {
	final com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment;

	LearnMoreClickListener(com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		ToastHelper.show(fragment.getActivity(), "敬请期待~");
	}
}
