/*
 * Handles the server's reply to the room-settings upload that
 * RemoteSettingsUploader.uploadLocalSettings starts. Result 10003 ends the run: the handler gets
 * message 11 and the uploader's uploadEnabled flag is cleared. Any other code moves on to the
 * scene-settings step by calling uploadSettings with the handler and scene list held here.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.net.ResultCodeListener;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class LocalSettingsCallback implements ResultCodeListener {

    Handler handler;
    RemoteSettingsUploader uploader;
    List remotes;

    LocalSettingsCallback(RemoteSettingsUploader uploader, Handler handler, List remotes) {
        this.uploader = uploader;
        this.handler = handler;
        this.remotes = remotes;
    }

    @Override
    public void onResult(int resultCode) {

        if (resultCode == 10003) {
            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................2");
            if (handler != null) {
                Message msg = new Message();
                msg.what = 11;
                handler.sendMessage(msg);
            }

            uploader.uploadEnabled = false;

        } else {

            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................3");
            uploader.uploadSettings(remotes, handler);

        }

    }
}
