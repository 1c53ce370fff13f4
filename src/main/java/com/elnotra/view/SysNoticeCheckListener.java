/*
 * Stores the checkbox state on the view's app as whether the user closed the notice: checked means
 * closed.
 */
package com.elnotra.view;

import android.widget.CompoundButton;

final class SysNoticeCheckListener implements CompoundButton.OnCheckedChangeListener {
	final SysNoticeView sysNoticeView;

	SysNoticeCheckListener(SysNoticeView sysNoticeView) {
		this.sysNoticeView = sysNoticeView;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.sysNoticeView.app.setUserClosedNotice(isChecked);
	}
	
}
