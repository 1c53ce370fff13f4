/*
 * Click handler bound to a fixed slot position that asks the fragment to show the remote picker
 * for that position.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class PositionClickListener extends ExclusiveOnClickListener {
	final WifiRemoteControlFragment fragment;
	final int position;

	PositionClickListener(final WifiRemoteControlFragment mm,
			final int position) {
		fragment = mm;
		this.position = position;
	}

	@Override
    public final void onViewClick(final View view) {

		fragment.showRemotePicker(position);
	}
}
