/*
 * Background job that reads the confirm listener's text field and sends the text to the current
 * remote client; any exception is logged and dropped.
 */
package com.elnotra.ott;

import android.util.Log;

import com.elnotra.app.IControlApplication;

final class InputTextTask2 implements Runnable {
	final InputTextConfirmListener holder;

	InputTextTask2(InputTextConfirmListener hh) {
		this.holder = hh;
	}

	@Override
    public final void run() {
		try {
			final OttClient client = IControlApplication.getCurrentRemoteInfo();
			// With no current client the text is not sent and nothing is logged.
			if (client != null) {
				final String text = holder.et.getText().toString();
				client.inputText(text);
			}
		} catch (Exception e) {
			Log.e("WifiRemoteControlFragment", "input text failed!");
		}
	}
}
