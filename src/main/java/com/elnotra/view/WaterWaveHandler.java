/*
 * Handler on the given looper that redraws the wave by invalidating it for every message, whatever
 * the message holds.
 */
package com.elnotra.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class WaterWaveHandler extends Handler {
	
	WaterWaveHandler(WaterWave wave, Looper looper) {
		super(looper);
		this.wave = wave;
	}

    final WaterWave wave;

    @Override
    public final void handleMessage(android.os.Message msg) {
		wave.invalidate();
	}
}
