/*
 * Click handler for the key group while the power notice popup is open: it stops the group's
 * animation, closes the popup, then asks the layout to show its bind-TV dialog.
 */
package com.elnotra.view.remotelayout;

import android.view.View;
import android.widget.PopupWindow;

final class NoticeDismissClickListener implements View.OnClickListener {

	final TvPowerNoticeRunnable parent;
	final PopupWindow popupWindow;

	NoticeDismissClickListener(TvPowerNoticeRunnable tvPowerNoticeRunnable, PopupWindow popupWindow) {
		this.parent = tvPowerNoticeRunnable;
		this.popupWindow = popupWindow;
	}

	@Override
	public final void onClick(View v) {
		parent.keyGroup.setAnimation(null);
		popupWindow.dismiss();
		parent.remoteLayout.showBindTvDialog();
	}
}
