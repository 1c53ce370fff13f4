/*
 * Task that sends the current sensitivity percentage to GeneralService as the maximum volume;
 * ZazaMaxVolumeDialogListener creates it and hands it to an executor.
 */
package com.ixtetro.icontrol;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.net.GeneralService;

final class VolumeUploadRunnable implements Runnable {
	final ZazaMaxVolumeDialogListener dialog;
	final GeneralService uploader;
	
	VolumeUploadRunnable(ZazaMaxVolumeDialogListener dialog, GeneralService uploader) {
		this.dialog = dialog;
		this.uploader = uploader;
	}
	
	@Override
  	public final void run() {
  		// The percentage is read when the task runs, not when it was created.
  		uploader.setMaxVolume(IControlApplication.getSensitivityPercent());
	}
}
