/*
 * Starts deleting a plug after the user confirms. The click shows the page's loading dialog and
 * runs PlugDeleteRunnable on a new thread. The chain ends in PlugDeleteResultRunnable, which hides
 * the dialog again.
 */
package com.elnotra.view;

import android.content.DialogInterface;

import com.ixtetro.wifi.plug.WifiPlug;

final class PlugDeleteClickListener implements DialogInterface.OnClickListener {
    final PlugManagerPage owner;
    final WifiPlug plug;
    final int position;

    /**
     * 删除插座
     * @param plug         待删除的插座
     * @param position  插座所在列表的索引
     */
    PlugDeleteClickListener(PlugManagerPage owner, WifiPlug plug, int position) {
        this.owner = owner;
        this.plug = plug;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Skipped when no loading dialog exists or it is already visible.
        if (owner.loadingDialog != null && !owner.loadingDialog.isShowing()) {
            owner.loadingDialog.show();
        }
        new Thread(new PlugDeleteRunnable(this)).start();
    }
}
