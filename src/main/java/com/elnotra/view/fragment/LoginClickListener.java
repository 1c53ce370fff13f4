/*
 * Opens the login screen when the login row of the plug description screen is tapped.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.ixtetro.icontrol.TiQiaLoginActivity_;

final class LoginClickListener implements View.OnClickListener {
	final com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment;

	LoginClickListener(com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), TiQiaLoginActivity_.class);
		// ScanClickListener sends the same extra key and value when it falls back to login, so
		// both paths open login the same way.
		intent.putExtra("where_going_after_login", 2111);
		fragment.startActivity(intent);
	}
}
