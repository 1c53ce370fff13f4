/*
 * Turns headset-plug and app-defined setting broadcasts into calls on an AudioDevice: volume,
 * channel order, sensitivity and device model. Each extra has a fallback value, so an intent
 * missing its extra still applies a setting.
 */
package com.elnotra.dev;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AudioJackReceiver extends BroadcastReceiver {

	final AudioDevice device;

	AudioJackReceiver(AudioDevice device){
		this.device = device;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
			// A missing state extra defaults to 1 and counts as plugged in. The device is started
			// before the plugged state is broadcast, and an unplug only broadcasts.
			int state = intent.getIntExtra("state", 1);
			if (state == 1) {
				device.startDevice();
				AudioDevice.broadcastState(device, true);
			} else {
				AudioDevice.broadcastState(device, false);
			}
		} else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged")) {
			int maxVolume = intent.getIntExtra("com.elnotra.dev.audiodevice.action.zaza_max_volume", 0);
			device.setVolumePercent(maxVolume);
		} else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_audio_track_cahnged")) {
			ZazaAudioLib.reverseChannel(device);
		} else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_sensivity_cahnged")) {
			SignalSensitivity sensitivity = SignalSensitivity.fromLevel(intent.getIntExtra(
					"com.elnotra.dev.audiodevice.action.zaza_sensivity", SignalSensitivity.HIGHEST.getLevel()));
			device.applySensitivity(sensitivity);
		} else if (action.equals("com.elnotra.dev.audiodevice.action.zaza_type_cahnged")) {
			// A missing type extra falls back to SMART_ZAZA.
			DeviceType type = DeviceType.fromCode(intent.getIntExtra("com.elnotra.dev.audiodevice.intent.action.zaza_type",
					DeviceType.SMART_ZAZA.getCode()));
			device.setDeviceModel(type);
		}
	}
}
