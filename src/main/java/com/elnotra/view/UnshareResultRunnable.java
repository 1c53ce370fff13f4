/*
 * Final step of the error-icon retry, run on the adapter's handler thread. On success it resets
 * the row, drops the user from the adapter's list and redraws; on any other code it shows the
 * row's error icon again.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.util.ToastHelper;

final class UnshareResultRunnable
        implements Runnable {

    final int code;
    final UnshareCallback owner;

    UnshareResultRunnable(UnshareCallback callback, int code) {
        owner = callback;
        this.code = code;
    }

    @Override
    public final void run() {
        // 10000: the server deleted the user
        if (code == 10000) {
            owner.owner.owner.owner.owner.owner.holder.icon.setVisibility(View.VISIBLE);
            owner.owner.owner.owner.owner.owner.holder.subtitleText.setVisibility(View.GONE);
            owner.owner.owner.owner.owner.owner.holder.statusIcon.setVisibility(View.GONE);
            owner.owner.owner.owner.owner.owner.holder.progressBar.setVisibility(View.GONE);
            // position is an int, so List.remove removes by index. With users [a, b, c] and
            // position 1, b is removed and c moves to index 1. The list is the same one passed to
            // the adapter constructor.
            owner.owner.owner.owner.owner.owner.owner.users.remove(owner.owner.owner.owner.owner.owner.position);
            owner.owner.owner.owner.owner.owner.owner.notifyDataSetChanged();
            ToastHelper.postToast(owner.owner.owner.owner.owner.owner.owner.context, "\u5220\u9664\u7528\u6237\u6210\u529f");
        } else {
            owner.owner.owner.owner.owner.owner.holder.icon.setVisibility(View.GONE);
            owner.owner.owner.owner.owner.owner.holder.subtitleText.setVisibility(View.GONE);
            // The visible error icon lets the user tap to retry through
            // SharedUserDeleteClickListener.
            owner.owner.owner.owner.owner.owner.holder.statusIcon.setVisibility(View.VISIBLE);
            owner.owner.owner.owner.owner.owner.holder.progressBar.setVisibility(View.GONE);
            ToastHelper.postToast(owner.owner.owner.owner.owner.owner.owner.context, "\u5220\u9664\u7528\u6237\u5931\u8d25");
        }
    }
}
