/*
 * Handles the server's answer to the scene-settings upload. Result 10003 clears uploadEnabled and
 * sends message 5, ending the run; any other code loads every remote from the database, starts the
 * one-by-one remote upload at index 0, then sends message 4.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.SceneSettingsUploadListener;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class SceneUploadCallback implements SceneSettingsUploadListener {

    Handler handler;
    RemoteSettingsUploader uploader;

    SceneUploadCallback(RemoteSettingsUploader uploader, Handler handler) {
        this.uploader = uploader;
        this.handler = handler;
    }

    @Override
    public void onUploaded(int resultCode) {
        Logger.error("RemoteAndEpgSettingsUploadHelper", "uploadSceneRemoteSettings............onUploaded...........errcode = " + resultCode);


        if (resultCode == 10003) {
            Logger.warn("RemoteAndEpgSettingsUploadHelper", "response............exception");
            uploader.uploadEnabled = false;
            if (handler != null) {
                Message msg = handler.obtainMessage(5);
                handler.sendMessage(msg);
            }

        } else {

            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................上传遥控器");

            // The remote list comes from the database, not from the scene list passed to
            // uploadLocalSettings.
            final List<Remote> preUploadedRemotes = DatabaseManager.getInstance().getAllRemotes();
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................上传遥控器.......preUploadedRemotes.size = " + preUploadedRemotes.size());
            uploader.uploadRemotes(preUploadedRemotes, 0, handler);

            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................6");
            if (handler != null) {
                Message msg = handler.obtainMessage(4);
                // arg1 is 1 or 0 from uploadEnabled as it stands when uploadRemotes returns, so it
                // reflects only failures reported before that point.
                msg.arg1 = uploader.uploadEnabled ? 1 : 0;
                handler.sendMessage(msg);
            }

        }
    }
}
