/*
 * Dialog button handler for the Zaza maximum volume. It stores the seek bar progress in
 * DatabaseManager, broadcasts it under a max-volume-changed action and updates the volume label.
 * For a connected SMART_ZAZA or POWER_ZAZA device, it also hands a VolumeUploadRunnable to
 * ExecutorsManager to send the value through GeneralService.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.content.Intent;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.ExecutorsManager;
import com.elnotra.view.SeekBarSettingView;
import com.ixtetro.icontrol.net.GeneralService;
import com.ixtetro.icontrol.util.Logger;

final class ZazaMaxVolumeDialogListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView view;
	
	ZazaMaxVolumeDialogListener(MoreSeniorSettingsActivity activity, SeekBarSettingView view) {
		this.activity = activity;
		this.view = view;
	}   
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		long maxValume = view.getProgress();
		
		IControlApplication app = activity.app;
		int volume = (int) maxValume;
		Logger.d("APPLICATION", "setMaxValume..........maxValume=" + volume);
		// The value is stored first and then announced by a broadcast that carries the same number
		// as an extra.
		DatabaseManager.getInstance().setMaxVolume(volume);
		Intent intent = new Intent("com.elnotra.dev.audiodevice.action.zaza_max_volume_cahnged");
		intent.putExtra("com.elnotra.dev.audiodevice.action.zaza_max_volume", volume);
		app.sendBroadcast(intent);
		
		// The label shows getSensitivityPercent() from the application rather than the raw
		// progress.
		activity.volumeText.setText(IControlApplication.getSensitivityPercent() + "%");
		
		// Both a Zaza device type and a live connection are required; otherwise the value is only
		// stored and broadcast.
		if ((activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA || activity.deviceManager.getDeviceType() == DeviceType.POWER_ZAZA)  && activity.deviceManager.isDevConnected()) {
			Logger.d("MoreSeniorSettingsActivity", "setVolumeBuilder.setPositiveButton.................上传音量设置");
			final GeneralService uploader = GeneralService.getInstance(activity.getApplicationContext());
			
			// The upload is given to the executor instead of being run inside this click handler.
			ExecutorsManager.getInstance().execute(new VolumeUploadRunnable(this, uploader));
		}
		dialog.dismiss();
	}
}
