/*
 * Applies a user-delete result code to a list reached through host's chain of owner links, then
 * toasts the outcome.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.util.ToastHelper;

final class DeleteUserTask implements Runnable {
    final DeleteUnshareCallback host;
    final int resultCode;

    DeleteUserTask(DeleteUnshareCallback host, int resultCode) {
        this.host = host;
        this.resultCode = resultCode;
    }

    @Override
    public final void run() {
        // 10000 means the user was deleted
        switch (resultCode) {
            case 10000:
                // The user is fetched by row position and then removed as an object, so the first
                // equal entry in users goes; the list is then redrawn.
                host.owner.owner.owner.owner.owner.owner.users.remove(host.owner.owner.owner.owner.owner.owner.users.get(host.owner.owner.owner.owner.owner.position));
                host.owner.owner.owner.owner.owner.owner.notifyDataSetChanged();
                ToastHelper.postToast(host.owner.owner.owner.owner.owner.owner.context, "删除用户成功");
                break;
            default:
                // On failure the row leaves its busy look: the progress bar, icon and subtitle are
                // hidden and the status icon is shown.
                host.owner.owner.owner.owner.owner.holder.icon.setVisibility(View.GONE);
                host.owner.owner.owner.owner.owner.holder.subtitleText.setVisibility(View.GONE);
                host.owner.owner.owner.owner.owner.holder.statusIcon.setVisibility(View.VISIBLE);
                host.owner.owner.owner.owner.owner.holder.progressBar.setVisibility(View.GONE);
                ToastHelper.postToast(host.owner.owner.owner.owner.owner.owner.context, "删除用户失败");
                break;
        }
    }
}
