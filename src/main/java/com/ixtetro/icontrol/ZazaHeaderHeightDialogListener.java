/*
 * Dialog button handler that takes the seek bar progress as a header/footer height percentage and
 * shows it. When an AudioDevice is connected, it also passes the value to ZazaAudioLib as an
 * amplification factor.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.elnotra.dev.AudioDevice;
import com.elnotra.dev.DeviceManager;
import com.elnotra.dev.ZazaAudioLib;
import com.elnotra.view.SeekBarSettingView;
import com.ixtetro.icontrol.util.Logger;

final class ZazaHeaderHeightDialogListener implements DialogInterface.OnClickListener {
	final MoreSeniorSettingsActivity activity;
	final SeekBarSettingView view;
	
	ZazaHeaderHeightDialogListener(MoreSeniorSettingsActivity activity, SeekBarSettingView view) {
		this.activity = activity;
		this.view = view;
	}   
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		long height = view.getProgress();
		// Zero is raised to 1, so the label never shows 0% and the factor is never zero.
		if(height ==  0) height = 1;
		activity.headerFooterHeightText.setText(height + "%");
		
		// The label is already updated even if no audio device is connected; only the device call
		// depends on this check.
		if(DeviceManager.getInstance().isDevConnected() && DeviceManager.getInstance().getDevice() instanceof AudioDevice) {
			AudioDevice dev = (AudioDevice)DeviceManager.getInstance().getDevice();
			// Multiplying by 1.0f first keeps the division in float. For example, 50 gives
			// 50*30/100/100 = 0.15, and 100 gives 0.3.
			float factor = height*1.0f * 30  / 100 / 100;
			Logger.e("MoreSeniorSettingsActivity", "setZaZaHeaderHeight.........设置ZAZA干扰度   --->  factor = " + factor);
			ZazaAudioLib.setAmpFactor(dev, factor);
		}
		
		dialog.dismiss();
	}
}
