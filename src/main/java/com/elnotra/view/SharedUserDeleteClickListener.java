/*
 * Click handler for a row's error icon. It switches the row to its progress state on the UI
 * thread, then starts SharedUserRemoveRunnable on a new thread to retry the plug and server
 * removal for the stored position.
 */
package com.elnotra.view;

import android.view.View;

final class SharedUserDeleteClickListener
        implements android.view.View.OnClickListener {

    final ProgressItemHolder holder;
    final WifiPlugSharedAdapter owner;
    final int position;

    SharedUserDeleteClickListener(WifiPlugSharedAdapter adapter, ProgressItemHolder itemHolder, int index) {
        owner = adapter;
        holder = itemHolder;
        position = index;
    }

    @Override
    public final void onClick(View v) {
		holder.icon.setVisibility(View.GONE);
		holder.subtitleText.setVisibility(View.GONE);
		holder.statusIcon.setVisibility(View.GONE);
		holder.progressBar.setVisibility(View.VISIBLE);
		(new Thread(new SharedUserRemoveRunnable(this))).start();
	}
}
