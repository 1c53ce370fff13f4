/*
 * Closes the EPG time picker without calling its date listener.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
* 取消
*/
final class CancelClickListener extends ExclusiveOnClickListener {
    final EpgTimePickerDialog dialog;

    CancelClickListener( EpgTimePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public final void onViewClick(View v) {
		dialog.dismiss();
	}
}
