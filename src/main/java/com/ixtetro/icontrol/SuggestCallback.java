/*
 * Turns the suggestion API's result code into a message for the activity's handler. A code of
 * 10000 becomes what = 0, and any other code becomes what = 1, which SuggestResultHandler shows as
 * failure.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.net.ResultCodeCallback2;

final class SuggestCallback implements ResultCodeCallback2 {

	final SuggestSubmitRunnable submitter;

	SuggestCallback(SuggestSubmitRunnable suggestSubmitRunnable) {
		this.submitter = suggestSubmitRunnable;
	}

	@Override
	public final void onResultCode(int resultCode) {
		Message msg = new Message();
		if (resultCode == 10000) {
			msg.what = 0;
		} else {
			msg.what = 1;
		}
		this.submitter.activity.handler.sendMessage(msg);
	}
}
