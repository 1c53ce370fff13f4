/*
 * Handles the confirm click of the device-type dialog: it takes the row selected in the
 * DeviceAdapter rather than the clicked button index, looks that type up in the devices list, and
 * shows its name on the activity. Six listed types open a second dialog for a path, whose OK goes
 * to DevicePathConfirmListener. Any other type is reported to MoreActivity at once, with
 * auto-select turned off.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DeviceAdapter;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class DeviceTypeSelectListener implements
		android.content.DialogInterface.OnClickListener {
	final MoreActivity activity;
	final DeviceAdapter dialogAdapter;
	final List devices;

	DeviceTypeSelectListener(MoreActivity activity, DeviceAdapter adapter,
			List list) {
		this.activity = activity;
		dialogAdapter = adapter;
		devices = list;
	}

	@Override
	public final void onClick(DialogInterface dialog, int index) {
		DeviceType devType = null;
		activity.selectedIndex = dialogAdapter.getSelectedPosition();
		// -1 means no row is selected, so the dialog closes with no change.
		if (activity.selectedIndex == -1) {
			dialog.dismiss();
			return;
		}
		devType = (DeviceType) devices.get(activity.selectedIndex);
		// A null entry in the list skips every step below, including the dismiss.
		if (devType != null) {
			dialog.dismiss();
			Logger.info("MoreActivity", (new StringBuilder())
					.append("selectDevicePos=").append(activity.selectedIndex)
					.toString());
			activity.usingDeviceText
					.setText(DeviceHelper.getDevTypeName(devType));
			Logger.e("MoreActivity", (new StringBuilder())
					.append("devType = ").append(devType.toString()).toString());

			if (devType == DeviceType.IXTETRO_DEVICE_G
					|| devType == DeviceType.LATTICE_UART
					|| devType == DeviceType.LATTICE_I2C
					|| devType == DeviceType.LATTICE_SPI
					|| devType == DeviceType.IXTETRO_M2M_UART
					|| devType == DeviceType.TN_I2C) {
				DialogBuilder dialogBuilder = new DialogBuilder(activity);
				View view = activity.getLayoutInflater().inflate(R.layout.layout_dev_path, null);
				final EditText pathText = (EditText) view
						.findViewById(R.id.edittext_dev_path);
				// The path field starts filled with VariableManager's path for this type.
				pathText.setText(VariableManager.getInstance().getDevicePath(
						devType));
				dialogBuilder.setContentView(view);
				dialogBuilder.setPositiveButton(R.string.public_ok,
						new DevicePathConfirmListener(this, pathText, devType));
				dialogBuilder.create().show();
			} else { // 选择为正常设备类型
				// Picking the type already in use does nothing more, so auto-select stays as it
				// was.
				if (devType != activity.deviceManager.getDeviceType()) {
					MoreActivity.notifyUserSelectedDevice(activity, devType);
					IControlApplication.saveAutoSelectDevice(false);
					activity.autoSelectCheckBox.setChecked(false);
				}

			}
			return;
		}
	}
}
