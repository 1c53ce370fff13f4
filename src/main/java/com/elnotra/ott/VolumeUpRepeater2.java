/*
 * Volume-up counterpart of the volume-down loop, driven by spacingY: it sends vol_up, decrements
 * the count, vibrates if enabled and sleeps 500 ms, so a count of 30 sends at most 30 messages.
 */
package com.elnotra.ott;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class VolumeUpRepeater2 implements Runnable {
	final VolumeTouchListener3 listener;

	VolumeUpRepeater2(VolumeTouchListener3 listener) {
		this.listener = listener;
	}

	@Override
    public final void run() {
		while (listener.fragment.spacingY > 0) {
			try {
				final MessageListener controller = listener.fragment.controller;
				final String name = "vol_up";
				controller.onMessage(name);
				// The decrement comes after the send, so a count of 1 still sends once before the
				// loop ends.
				listener.fragment.spacingY--;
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
