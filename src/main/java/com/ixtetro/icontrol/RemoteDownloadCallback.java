/*
 * Turns the result of a remote download started from RemoteSelectConfirmListener2 into a handler
 * message. Status 10000 with a remote stores the remote and selects it. Codes 20001, 20002 and all
 * other codes map to messages that the handler shows as error toasts. The message is chosen in the
 * switch and posted once at the end, and only while the activity is alive.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

final class RemoteDownloadCallback implements DownloadListener {

    final RemoteSelectConfirmListener2 parent;

    RemoteDownloadCallback(RemoteSelectConfirmListener2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onRemoteDownloaded(int result, Remote remote) {
        Message message;
        // Example: result 20002 yields 1044, shown as the download-forbidden toast. An unlisted
        // code such as 30000 falls to default and yields 1033, the generic download error.
        switch (result) {
            case 20001:
                message = parent.owner.activity.handler.obtainMessage(105);
                break;
            case 20002:
                message = parent.owner.activity.handler.obtainMessage(1044);
                break;
            case 10000:
                // A success status without a remote is handled like a failure and reported as
                // 1033.
                if (remote != null) {
                    Logger.d("RemotesLibActivity", "保存下载的数据..........................remote.machine=" + remote.getMachine());
                    Logger.d("RemotesLibActivity", "保存下载的数据..........................remote.model=" + remote.getModel());
                    Logger.d("RemotesLibActivity", "保存下载的数据..........................remote.keys=" + (remote.getKeys() == null ? "null" : remote.getKeys().size()));

                    RemoteUtils.logRemoteInfo(remote);

                    // Records the downloaded remote as the last one in RemoteStateManager before
                    // it is saved.
                    RemoteStateManager.getInstance().setLastRemote(remote);

                    message = parent.owner.activity.handler.obtainMessage(12);

                    // Key positions are repaired before the save, so the repaired remote is what
                    // gets stored and later read back.
                    DatabaseManager.repairKeyPositions(remote);
                    parent.owner.activity.databaseManager.saveOrUpdateDownloadedRemote(remote);
                    // Logs an analytics event for the download.
                    MobclickAgent.onEvent(parent.owner.activity.getApplicationContext(), "icontrol_download_remote_diy_db");
                    // selectedRemote is read back through databaseManager after the save, not
                    // taken from the downloaded object.
                    parent.owner.activity.selectedRemote = parent.owner.activity.databaseManager.getRemoteWithKeys(remote.getId());
                } else {
                    message = parent.owner.activity.handler.obtainMessage(1033);
                }
                break;
            default:
                message = parent.owner.activity.handler.obtainMessage(1033);
        }

        // Posting is skipped after destruction, but by then the database save and the
        // selectedRemote update have already happened.
        if (!parent.owner.activity.isDestroyed()) {
            parent.owner.activity.handler.sendMessage(message);
        }
    }
}
