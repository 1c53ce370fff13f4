/*
 * Click handler set when no notice popup was shown: it stops the key group's animation and opens
 * the layout's bind-TV dialog.
 */
package com.elnotra.view.remotelayout;

import android.view.View;

final class NoticeSkipClickListener implements View.OnClickListener {

	final TvPowerNoticeRunnable parent;

	NoticeSkipClickListener(TvPowerNoticeRunnable tvPowerNoticeRunnable) {
		this.parent = tvPowerNoticeRunnable;
	}

	@Override
	public final void onClick(View v) {
		parent.keyGroup.setAnimation(null);
		parent.remoteLayout.showBindTvDialog();
	}
}
