/*
 * Acts on the plug's removeUser result on the adapter's handler thread. Success starts the
 * server-side step on a new thread, and any other code puts the row back into its error state with
 * a fixed toast.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.util.ToastHelper;

final class RemoveResultRunnable
        implements Runnable {

    final int code;
    final PlugRemoveCallback owner;

    RemoveResultRunnable(PlugRemoveCallback owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        // 0: the plug removed the user, so remove it on the server as well
        if (code == 0) {
            (new Thread(new UnshareRunnable(this))).start();
        } else {
            // The error icon stays visible because its click listener starts the removal again.
            owner.owner.owner.holder.icon.setVisibility(View.GONE);
            owner.owner.owner.holder.subtitleText.setVisibility(View.GONE);
            owner.owner.owner.holder.statusIcon.setVisibility(View.VISIBLE);
            owner.owner.owner.holder.progressBar.setVisibility(View.GONE);
            ToastHelper.postToast(owner.owner.owner.owner.context, "\u5220\u9664\u7528\u6237\u5931\u8d25");
        }
    }
}
