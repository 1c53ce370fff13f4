/*
 * Confirm handler of the temperature sheet. It combines the whole-number and decimal picker items
 * into defaultTemperature, stores the value in tenths in both temperature and tempCommand, and
 * shows it without a trailing ".0". It then resends the power command with the toggle's current
 * state and closes the sheet.
 */
package com.ixtetro.icontrol;

import android.view.View;
import com.elnotra.entity.SheetContentDialog;

final class TempConfirmListener implements View.OnClickListener {
	final WifiPlugTempActivity activity;
	final SheetContentDialog dialog;

	TempConfirmListener(WifiPlugTempActivity activity, SheetContentDialog dialog) {
	    this.activity = activity;
	    this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
	    // Example: picker items "26" and "0.5" give 26.5.
	    activity.defaultTemperature = Integer.parseInt(activity.tempPicker.getCurrentItem()) + Double.parseDouble(activity.tempDotPicker.getCurrentItem());
	    // Tenths are kept as an int: 26.5 becomes 265.
	    activity.temperature = (int) (10.0D * activity.defaultTemperature);
	    activity.tempCommand.setTemperature(activity.temperature);
	    String tempText = String.valueOf(activity.defaultTemperature);
	    // "26.0" splits into "26" and "0", and the fraction ends in "0", so "26" is shown; "26.5"
	    // is shown as it is.
	    String realTemp = tempText.split("\\.")[1].endsWith("0") ? tempText.split("\\.")[0] : tempText;
	    activity.tempText.setText(realTemp);
	    activity.applyPowerCommand(activity.tempToggle, activity.tempToggle.isChecked());
	    this.dialog.dismiss();
	}
}
