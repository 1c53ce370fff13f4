/*
 * Closes the TimeChooseDialog on click, and does nothing if it is no longer showing.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
* 取消监听事件
*/
final class DismissIfShowingClickListener extends ExclusiveOnClickListener {
    final TimeChooseDialog dialog;

    DismissIfShowingClickListener( TimeChooseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public final void onViewClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
