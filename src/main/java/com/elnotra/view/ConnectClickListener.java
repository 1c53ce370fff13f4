/*
 * Starts a manual state query for one plug card. It hides the connect button, then shows and
 * animates the scanning icon with the adapter's shared animation. It then runs PlugStatusRunnable
 * on a new thread, so the request does not run on the UI thread.
 */
package com.elnotra.view;

import android.view.View;

final class ConnectClickListener implements View.OnClickListener {
    final PlugCardViews holder;
    final int position;
    final PlugManagerPage adapter;

    ConnectClickListener(PlugManagerPage adapter, PlugCardViews holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.cancelButton.setVisibility(View.GONE);
        holder.wifiIcon.setVisibility(View.VISIBLE);
        holder.wifiIcon.setAnimation(adapter.scanAnimation);
        holder.wifiIcon.startAnimation(adapter.scanAnimation);
        new Thread(new PlugStatusRunnable(this)).start();
    }
}
