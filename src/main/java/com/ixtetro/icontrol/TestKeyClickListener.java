/*
 * Click handler that turns off need-assist and moves the assist state to SHOWTESTKEY. Unlike
 * ShowTestKeyClickListener, it does not call endListening.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class TestKeyClickListener implements View.OnClickListener {
	final ExactMatchRemoteActivity activity;

	TestKeyClickListener(ExactMatchRemoteActivity exactMatcRemoteActivity) {
		activity = exactMatcRemoteActivity;

	}

	@Override
	public void onClick(View v) {
		ExactMatchRemoteActivity.disableNeedAssist(activity);
		ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.SHOWTESTKEY);
	}
}
