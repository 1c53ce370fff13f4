/*
 * Sends a tap on the scan row to the plug scan screen when a user is logged in, otherwise to the
 * login screen.
 */
package com.elnotra.view.fragment;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.icontrol.WifiPlugScanActivity;

final class ScanClickListener implements View.OnClickListener {
	final com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment;

	ScanClickListener(com.elnotra.view.fragment.WifiPlugDescriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		VariableManager.getInstance();
		// Both auto-login and stored user info are required; either one missing is treated as
		// logged out.
		if (VariableManager.isUserAutoLogin() && VariableManager.getInstance().getUserInfo() != null) {// 已经登录了
			Intent intent = new Intent(fragment.getActivity(), WifiPlugScanActivity.class);
			fragment.startActivity(intent);
		} else {
			Intent intent = new Intent(fragment.getActivity(), TiQiaLoginActivity_.class);
			// Same extra as LoginClickListener.
			intent.putExtra("where_going_after_login", 2111);
			fragment.startActivity(intent);
		}

	}
}
