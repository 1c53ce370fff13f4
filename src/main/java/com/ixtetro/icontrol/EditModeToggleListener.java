/*
 * Dialog button handler that flips the favorite-channel grid between delete mode and normal mode
 * and relabels the positive button to match.
 */
package com.ixtetro.icontrol;

import android.content.DialogInterface;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.view.FavoriteChannelAdapter;

final class EditModeToggleListener implements DialogInterface.OnClickListener {
	final BaseRemoteActivity activity;

	final FavoriteChannelAdapter gridAdapter;
	final FeatureDialogBuilder builder;

	EditModeToggleListener(BaseRemoteActivity activity, FavoriteChannelAdapter gridAdapter, FeatureDialogBuilder builder) {
		this.activity = activity;
		this.gridAdapter = gridAdapter;
		this.builder = builder;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The grid's own flag is the only state kept; the button then shows done while deleting
		// and edit otherwise, which is the action the next press performs.
		if (gridAdapter.isDeleteMode()) {//删除模式
			gridAdapter.setDeleteMode(false);
			builder.setPositiveButtonText(R.string.public_edit);
		} else {
			gridAdapter.setDeleteMode(true);
			builder.setPositiveButtonText(R.string.done);

		}
	}
}
