/*
 * Opens a new EPG time picker with the chooser's context and date listener, then dismisses the
 * chooser.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
* 设定监听事件:(弹出时间选择框)
*/
final class OpenTimePickerClickListener extends ExclusiveOnClickListener {
    final TimeChooseDialog dialog;

    OpenTimePickerClickListener( TimeChooseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public final void onViewClick(View v) {
		new EpgTimePickerDialog(dialog.context, dialog.listener).show();
		dialog.dismiss();
	}
}
