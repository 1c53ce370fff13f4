/*
 * On click, the info activity is closed by calling finish, and nothing is saved.
 */
package com.elnotra.standardremote;

import android.view.View;

final class FinishClickListener2 implements android.view.View.OnClickListener {

	final StandardRemoteInfoActivity activity;

	FinishClickListener2(StandardRemoteInfoActivity standardremoteinfoactivity) {
		activity = standardremoteinfoactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
