package com.elnotra.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Any message, whatever its content, just redraws the wave on the given looper.
 */
final class WaterWaveHandler extends Handler {
	
	WaterWaveHandler(WaterWave waterwave, Looper looper) {
		super(looper);
		this.wave =waterwave;
	}

    final WaterWave wave;

    @Override
    public final void handleMessage(android.os.Message msg) {
		wave.invalidate();
	}
}
