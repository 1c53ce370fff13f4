/*
 * On click, opens the Wi-Fi plug scan screen when auto-login is on and user info is loaded;
 * otherwise opens the login screen with "where_going_after_login" set to 10006. The activity is
 * reached through the page-change listener that created this listener.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.util.VariableManager;

final class WifiPlugScanClickListener2 implements View.OnClickListener {
	final MachineTypePageChangeListener pageChangeListener;

	WifiPlugScanClickListener2(MachineTypePageChangeListener pageChangeListener) {
		this.pageChangeListener = pageChangeListener;
	}

	@Override
	public final void onClick(View view) {
		Intent intent;
		if ((VariableManager.getInstance().isUserAutoLogin()) && (VariableManager.getInstance().getUserInfo() != null)) {
			intent = new Intent(this.pageChangeListener.activity, WifiPlugScanActivity.class);
			this.pageChangeListener.activity.startActivity(intent);
		} else {
			intent = new Intent(this.pageChangeListener.activity, TiQiaLoginActivity_.class);
			intent.putExtra("where_going_after_login", 10006);
			this.pageChangeListener.activity.startActivity(intent);
		}
	}
}
