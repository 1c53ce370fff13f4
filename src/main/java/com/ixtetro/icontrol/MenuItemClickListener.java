/*
 * Handles taps in the popup menu that StbRemoteFragment.onViewClicked builds. It looks up the
 * tapped EpgMenuItem in the adapter and branches on the item's id. Id 0 opens TvProgramActivity,
 * id 1 shows a TimeChooseDialog whose picked date goes to ProgramDateListener, and id 2 opens
 * TvForenoticeSearchActivity. Each of these then closes the popup; any other id does nothing and
 * leaves the popup open.
 */
package com.ixtetro.icontrol;

import android.content.Intent;

import com.elnotra.ExclusiveOnItemClickListener;
import com.elnotra.view.EpgMenuAdapter;
import com.elnotra.view.EpgMenuItem;
import com.elnotra.view.TimeChooseDialog;

final class MenuItemClickListener extends ExclusiveOnItemClickListener {

	final StbRemoteFragment fragment;
	final EpgMenuAdapter menuAdapter;

	MenuItemClickListener(StbRemoteFragment fragment, EpgMenuAdapter menuAdapter) {
		this.fragment = fragment;
		this.menuAdapter = menuAdapter;
	}

	@Override
	public final void onPositionClick(int position) {
		EpgMenuItem menuItem = (EpgMenuItem) this.menuAdapter.getItem(position);
		Intent intent;
		TimeChooseDialog chooseDialog;
		// The branch is chosen by the item's id, not its position, so reordering the adapter's
		// items does not change which action runs.
		switch (menuItem.getId()) {
		case 0:
			intent = new Intent(this.fragment.getActivity(), TvProgramActivity.class);
			this.fragment.startActivity(intent);
			// menuPopup is assigned in onViewClicked before this listener is created, so it is
			// non-null here.
			if (this.fragment.menuPopup.isShowing()) {
				this.fragment.menuPopup.dismiss();
			}
			break;
		case 1:
			chooseDialog = new TimeChooseDialog(this.fragment.getActivity());
			// The listener also receives the dialog so that it can close the dialog after a date
			// is picked.
			chooseDialog.setTimeChooseListener(new ProgramDateListener(this, chooseDialog));
			chooseDialog.show();
			if (this.fragment.menuPopup.isShowing()) {
				this.fragment.menuPopup.dismiss();
			}
			break;
		case 2:
			intent = new Intent(this.fragment.getActivity(), TvForenoticeSearchActivity.class);
			this.fragment.startActivity(intent);
			if (this.fragment.menuPopup.isShowing()) {
				this.fragment.menuPopup.dismiss();
			}
			break;
		default:
			break;
		}
	}
}
