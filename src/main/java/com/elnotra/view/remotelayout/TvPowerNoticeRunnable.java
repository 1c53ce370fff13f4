/*
 * Sets up the power key group's hint behaviour with a once-per-remote flag. On the first run for a
 * remote id, it shows a small hint popup near powerSecondGroup, starts a repeating scale
 * animation, makes the group's click close the popup and then stores the flag in the state prefs.
 * Later runs, or a remote without an id, get the other scale animation and a click that goes
 * straight to the bind-TV dialog.
 */
package com.elnotra.view.remotelayout;

import android.graphics.drawable.BitmapDrawable;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;

final class TvPowerNoticeRunnable implements Runnable {

	final RemoteLayout remoteLayout;
	final BaseKeyGroup keyGroup;

	TvPowerNoticeRunnable(RemoteLayout remoteLayout, BaseKeyGroup keyGroup) {
		this.remoteLayout = remoteLayout;
		this.keyGroup = keyGroup;
	}

	@Override
	public final void run() {
		if (remoteLayout.remote == null) {
			return;
		}

		boolean canShowNoticed = false;
		VariableManager.getInstance();
		String remoteId = remoteLayout.remote.getId();
		// Without a non-empty id there is no per-remote flag to read, so canShowNoticed stays
		// false and the skip branch runs.
		if (remoteId != null && !remoteId.equals("")) {
			boolean noticed = PrefsProvider.getInstance().getStateVariablePrefs()
					.getBoolean("vaiable_tv_power_noticed" + remoteId, false);
			canShowNoticed = !noticed;
		}
		if (canShowNoticed) {
			ImageView powerHoldImage = new ImageView(remoteLayout.getContext());
			powerHoldImage.setImageResource(R.drawable.img_link_tv_power_notice);
			int dis = ScreenAdapter.dpToPx(remoteLayout.context, 28f);
			final PopupWindow popupWindow = new PopupWindow(powerHoldImage, 2 * dis, 2 * dis);
			popupWindow.setOutsideTouchable(true);
			// A background drawable is set so that touches outside can close the popup; on older
			// platform versions setOutsideTouchable has no effect without one.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// The popup is placed three layout cell widths left of and one cell width above the
			// anchor's bottom-left corner.
			popupWindow.showAsDropDown(remoteLayout.powerSecondGroup, -3 * ScreenAdapter.getInstance(remoteLayout.context).getLayoutCellWidth(),
					-1 * ScreenAdapter.getInstance(remoteLayout.context).getLayoutCellWidth());
			keyGroup.startAnimation(AnimationUtils.loadAnimation(remoteLayout.context,
					R.anim.anim_scale_lite_repeat));
			keyGroup.setOnClickListener(new NoticeDismissClickListener(this, popupWindow));
			VariableManager.getInstance();
			remoteId = remoteLayout.remote.getId();
			if (remoteId != null && !remoteId.equals("")) {
				// commit writes the flag synchronously, so the popup branch is not taken again for
				// this remote id.
				PrefsProvider.getInstance().getStateVariablePrefs().edit()
						.putBoolean("vaiable_tv_power_noticed" + remoteId, true).commit();
			}
		} else {
			keyGroup.startAnimation(AnimationUtils.loadAnimation(remoteLayout.context,
					R.anim.anim_scale_lite));
			keyGroup.setOnClickListener(new NoticeSkipClickListener(this));
		}
	}
}
