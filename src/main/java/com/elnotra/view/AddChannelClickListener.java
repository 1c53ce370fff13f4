/*
 * Posts the add-dialog message code to the favorite adapter's handler when the add cell is
 * clicked.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class AddChannelClickListener extends ExclusiveOnClickListener {
    final FavoriteChannelAdapter adapter;

    AddChannelClickListener( FavoriteChannelAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
    public final void onViewClick(View v) {
		Logger.d("FavoriteConfigAdapter",
				"convertView.....onClick...........MSG_ADD_FAVORITE_CHANNEL_SHOW_ADD_DIALOG");
		// Needs setHandler on the adapter first, because handler stays null until then.
		adapter.handler.sendMessage(adapter.handler
				.obtainMessage(FavoriteChannelAdapter.MSG_ADD_FAVORITE_CHANNEL_SHOW_ADD_DIALOG));
	}
}
