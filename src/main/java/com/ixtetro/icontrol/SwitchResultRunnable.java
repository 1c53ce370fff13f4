/*
 * Applies a send result through the handler. A result of 0 shows one toast. Any other value sets
 * the toggle back to the opposite of the state that was sent and shows another toast.
 */
package com.ixtetro.icontrol;

import android.widget.Toast;

final class SwitchResultRunnable implements Runnable {
	final SwitchResultCallback parent;
	final int result;

	SwitchResultRunnable(SwitchResultCallback parent, int result) {
	    this.parent = parent;
	    this.result = result;
	}

	@Override
	public final void run() {
	    if (this.result == 0) {
		Toast.makeText(parent.parent.activity, "操作成功!", Toast.LENGTH_SHORT).show();
	    } else {
		parent.parent.button.setChecked(!parent.parent.checked);
		Toast.makeText(parent.parent.activity, "操作失败!", Toast.LENGTH_SHORT).show();
	    }
	    // Runs in both cases, so the toggle disabled before sending becomes usable again; for
	    // example, sent true with result 3 leaves the toggle unchecked and enabled.
	    parent.parent.button.setEnabled(true);
	}
}
