/*
 * Click handler that forwards every tap to the fragment's inputText method; the view argument is
 * ignored.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class InputTextClickListener2 extends ExclusiveOnClickListener {
	final WifiRemoteControlFragment fragment;

	InputTextClickListener2(final WifiRemoteControlFragment mm) {
		this.fragment = mm;
	}

	@Override
    public final void onViewClick(final View view) {
		fragment.inputText();
	}
}
