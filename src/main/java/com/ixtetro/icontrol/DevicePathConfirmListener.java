/*
 * Handles the OK button of the device-path dialog that DeviceTypeSelectListener opens: it reads
 * the typed path, stores it in the device-path preferences under the device type's name, turns
 * automatic device selection off, and reports the chosen type to MoreActivity before dismissing.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceType;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.VariableManager;

final class DevicePathConfirmListener implements
		android.content.DialogInterface.OnClickListener {
    final EditText pathText;
    final DeviceType devType; 
    final DeviceTypeSelectListener parent;	
	
	DevicePathConfirmListener(DeviceTypeSelectListener deviceTypeSelectListener, 
			EditText text, DeviceType devType) {
		this.parent = deviceTypeSelectListener;
		this.pathText = text;
		this.devType = devType;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Editable text = pathText.getText();
		// A null or blank entry shows a short toast and returns before this code saves, reports or
		// dismisses anything.
		if (text == null || text.toString().trim().equals("")) {
			Toast.makeText(parent.activity.getApplicationContext(), "输入设备路径", Toast.LENGTH_SHORT).show();
			return;
		}
		String devPath = text.toString().trim();
		VariableManager.getInstance();
		// device paths are stored keyed by the device type name
		if (devType != null && devPath != null) {
			PrefsProvider.getInstance().getDevicePathPrefs().edit()
					.putString(devType.toString(), devPath).commit();
		}
		// Auto-select is cleared both in storage and on the activity's checkbox, so the two agree.
		IControlApplication.saveAutoSelectDevice(false);
		parent.activity.autoSelectCheckBox.setChecked(false);
		MoreActivity.notifyUserSelectedDevice(parent.activity, devType);
		dialog.dismiss();
	}
}
