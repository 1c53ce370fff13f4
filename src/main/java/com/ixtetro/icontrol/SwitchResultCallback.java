/*
 * Hands each integer send result to the activity handler as a SwitchResultRunnable, so the toast
 * and toggle changes run through the handler rather than inside the callback.
 */
package com.ixtetro.icontrol;

import com.plug.callback.PlugCallback;

final class SwitchResultCallback extends PlugCallback {
	final SendPlugSwitchRunnable parent;

	SwitchResultCallback(SendPlugSwitchRunnable parent) {
	    this.parent = parent;
	}

	@Override
	public final void onResult(int result) {
	    parent.activity.handler.post(new SwitchResultRunnable(this, result));
	}
}
