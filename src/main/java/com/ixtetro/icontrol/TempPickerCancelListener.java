/*
 * Cancel button of the temperature picker sheet on WifiPlugTempActivity: it only dismisses the
 * sheet and leaves the activity's state unchanged.
 */
package com.ixtetro.icontrol;

import android.view.View;
import com.elnotra.entity.SheetContentDialog;

final class TempPickerCancelListener implements View.OnClickListener {
	final WifiPlugTempActivity activity;
	final SheetContentDialog dialog;

	TempPickerCancelListener(WifiPlugTempActivity activity, SheetContentDialog dialog) {
	    this.activity = activity;
	    this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
	    this.dialog.dismiss();
	}
}
