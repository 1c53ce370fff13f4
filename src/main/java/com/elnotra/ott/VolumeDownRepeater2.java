/*
 * Worker loop that sends vol_down every 500 ms while the fragment's spacingX counter is positive,
 * decrementing it once per send; when the touch is released, the counter is set to 0, which stops
 * the loop.
 */
package com.elnotra.ott;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class VolumeDownRepeater2 implements Runnable {
	final VolumeTouchListener3 listener;

	VolumeDownRepeater2(VolumeTouchListener3 listener) {
		this.listener = listener;
	}

	@Override
    public final void run() {
		while (listener.fragment.spacingX > 0) {
			try {
				final MessageListener controller = listener.fragment.controller;
				final String name = "vol_down";
				controller.onMessage(name);
				listener.fragment.spacingX--;
				if (VariableManager.getInstance().isVibratable()) {
					DeviceUtil.vibrate(listener.fragment.activity);
				}
				final long repeatInterval = 500L;
				Thread.sleep(repeatInterval);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
