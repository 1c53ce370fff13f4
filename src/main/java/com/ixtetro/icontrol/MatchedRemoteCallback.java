package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.net.DownloadListener;
import com.ixtetro.icontrol.util.Logger;

/**
 * Download result of the remote chosen on AutoMatchRemoteActivity. Code 10000 with a remote saves
 * it and sends what 1101; a default-source remote whose serial starts with "tjcn" sets arg1 1009
 * so the handler asks for the machine's serial number. 20002 sends 1122, anything else 1102.
 */
final class MatchedRemoteCallback implements DownloadListener {
    final AutoMatchRemoteActivity activity;

    MatchedRemoteCallback(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemoteDownloaded(int downState, Remote remote) {
        Message msg = new Message();
        if (downState == 10000 && remote != null) {
            Logger.info("AutoMatchRemoteActivity", "getMatchedControllerData...........onDownloaded...........remote.id=" + remote.getId());
            if (remote.getCtr_source_type() == RemoteSource._default.getCode() && remote.getMachine().getSerialnumber().indexOf("tjcn") == 0) {
                msg.arg1 = 1009;
            }
            // Key positions are repaired before the remote is saved.
            DatabaseManager.repairKeyPositions(remote);
            activity.databaseManager.saveOrUpdateDownloadedRemote(remote);
            msg.what = 1101;
        } else if (downState == 20002) {
            msg.what = 1122;
        } else {
            msg.what = 1102;
        }
        activity.matchHandler.sendMessage(msg);
    }
}
