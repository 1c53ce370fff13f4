/*
 * Handles the server's answer for one remote in the upload chain and then starts the next one.
 * Result 10000 marks the remote as uploaded in the database and, for a remote authored by the
 * current user, records an analytics event; any other result clears uploadEnabled and sends
 * message 6 carrying the remote's name. Either way the chain continues with index + 1.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.UploadRemoteListener;
import com.ixtetro.icontrol.util.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

final class RemoteUploadCallback implements UploadRemoteListener {

    Handler handler;
    int index;
    List remotes;
    final RemoteSettingsUploader uploader;
    Remote remote;

    RemoteUploadCallback(RemoteSettingsUploader uploader, Remote remote, Handler handler, int index, List remotes) {
        this.uploader = uploader;
        this.remote = remote;
        this.handler = handler;
        this.index = index;
        this.remotes = remotes;
    }

    @Override
    public void onUploaded(int result, Brand tid) {

        if (result == 10000) {

            Logger.info("RemoteAndEpgSettingsUploadHelper", "uploadRemotes.....上传成功！！！！" +
                    "传输此次传输的遥控器名称和id" + " .....remote_name=" + remote.getName()
                    + ",remote_id=" + remote.getId());
            // Marking happens before the author check, so the remote counts as uploaded even when
            // no analytics event fires.
            DatabaseManager.getInstance().markUploaded(remote);

            // count uploads of remotes the current user made himself
            if ((remote.getAuthor_id() != null)
                    && (VariableManager.getInstance().getUserInfo() != null)
                    && (VariableManager.getInstance().getUserInfo().getId() != null)
                    && (remote.getAuthor_id().equals(VariableManager.getInstance().getUserInfo().getId()))
                    ) {

                MobclickAgent.onEvent(uploader.context, "icontrol_upload_diyed_ctrs");

            }

        } else {

            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................5");
            uploader.uploadEnabled = false;
            if (handler != null) {
                Message msg = handler.obtainMessage(6);
                DatabaseManager.getInstance();
                msg.obj = RemoteUtils.getRemoteName(remote);
                handler.sendMessage(msg);

            }
        }

        // Runs after both branches, so with three remotes and a failure on the first, the second
        // and third are still uploaded.
        int nextIdx = index + 1;
        Logger.error("RemoteAndEpgSettingsUploadHelper", "uploadRemotes........下一递归....nextIdx = " + nextIdx);
        uploader.uploadRemotes(remotes, nextIdx, handler);

    }

}
