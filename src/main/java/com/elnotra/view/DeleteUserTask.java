package com.elnotra.view;

import android.view.View;

import com.elnotra.util.ToastHelper;

/**
 * Applies the outcome of a delete-user request. Only 10000 counts as success. Any other code
 * restores the row's status icon and posts a failure toast.
 */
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
                // The user is removed from the adapter's list and the list is redrawn, so the row
                // disappears.
                host.owner.request.dialog.confirmListener.itemListener.adapter.users.remove(host.owner.request.dialog.confirmListener.itemListener.user);
                host.owner.request.dialog.confirmListener.itemListener.adapter.notifyDataSetChanged();
                ToastHelper.postToast(host.owner.request.dialog.confirmListener.itemListener.adapter.context, "删除用户成功");
                break;
            default:
                // On failure the progress bar is hidden and the status icon shows again.
                host.owner.request.dialog.confirmListener.itemListener.holder.icon.setVisibility(View.GONE);
                host.owner.request.dialog.confirmListener.itemListener.holder.subtitleText.setVisibility(View.GONE);
                host.owner.request.dialog.confirmListener.itemListener.holder.statusIcon.setVisibility(View.VISIBLE);
                host.owner.request.dialog.confirmListener.itemListener.holder.progressBar.setVisibility(View.GONE);
                ToastHelper.postToast(host.owner.request.dialog.confirmListener.itemListener.adapter.context, "删除用户失败");
                break;
        }
    }
}
