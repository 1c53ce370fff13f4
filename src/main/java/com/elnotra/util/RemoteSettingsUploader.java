/*
 * Drives a chain of uploads of the user's local settings: room settings first when there are any,
 * then scene-to-remote settings, then each remote in the local database one at a time. Each step
 * is started from the previous step's callback (LocalSettingsCallback, SceneUploadCallback,
 * RemoteUploadCallback), and progress and failures reach the caller as message codes on the
 * supplied Handler. The callbacks clear the shared uploadEnabled flag on result 10003 (room,
 * scene) or anything but 10000 (a remote); uploadLocalSettings sets it back to true at the start
 * of each run.
 */
package com.elnotra.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.UserSceneSettings;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.UserRoomSettings;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class RemoteSettingsUploader {
    private static RemoteSettingsUploader instance;
    Context context;
    /**
     * Package-visible so the callback classes can clear it; SceneUploadCallback reads it to fill
     * arg1 of message 4.
     */
    boolean uploadEnabled = true;

    private RemoteSettingsUploader(Context context) {
        this.context = context;
    }

    /**
     * Keeps the context from the first call; later calls return the same instance whatever context
     * they pass.
     */
    public static RemoteSettingsUploader getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteSettingsUploader(context);
        }
        return instance;
    }

    public void uploadLocalSettings(List<RemoteScene> remotes, List<RoomConfig> roomConfigs, final Handler handler) {

        Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................");
        // A null scene list ends the run silently, with no message to the handler.
        if (remotes == null) return;

        uploadEnabled = true;

        RemoteService.getInstance(context);
        final List<RemoteScene> preUploadedRemotes = remotes;
        // Without a network the run stops before any request, and the handler, if present, gets
        // message -1.
        if (!DeviceUtil.isNetworkAvailable()) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = -1;
                handler.sendMessage(msg);
            }

            return;
        }

        // A null or empty room list skips the room upload and goes straight to the scene step.
        if (roomConfigs != null && roomConfigs.size() > 0) {

            Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................1");
            final UserRoomSettings userRoomSettings = new UserRoomSettings();
            userRoomSettings.setSettings(roomConfigs);
            userRoomSettings.setUser_id(VariableManager.getInstance().getUserInfo().getId());
            userRoomSettings.setApp_version(IControlApplication.getInstance().getVersionCode());

            ForenoticeApi.getInstance(context).uploadRoomSettings(userRoomSettings,
                    new LocalSettingsCallback(this, handler, preUploadedRemotes));
        } else {
            uploadSettings(preUploadedRemotes, handler);
        }

    }

    /**
     * Sends the scene list with the app version and current user id; SceneUploadCallback continues
     * with the remotes.
     */
    final void uploadSettings(final List<RemoteScene> preUploadedRemotes, final Handler handler) {

        RemoteService service = RemoteService.getInstance(context);

        UserSceneSettings settings = new UserSceneSettings();
        settings.setApp_version(IControlApplication.getInstance().getVersionCode());
        settings.setUser_id(VariableManager.getInstance().getUserInfo().getId());
        settings.setSettings(preUploadedRemotes);


        Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadLocalSettings........................上传场景遥控器映射");
        service.uploadSceneRemoteSettings(settings, new SceneUploadCallback(this, handler));
    }

    /**
     * Uploads the remote at index; the next index is requested by RemoteUploadCallback once the
     * server answers, so remotes go out one at a time in list order.
     */
    final void uploadRemotes(final List<Remote> remotes, final int index, final Handler handler) {


        Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadRemotes........########......remotes = " + (remotes == null ? 0 : remotes.size()) + " , index = " + index);

        if (remotes != null && remotes.size() != 0 && index >= 0 && index < remotes.size()) {

            Remote remote = remotes.get(index);
            if (remote.getKeys() == null) {
                Logger.warn("RemoteAndEpgSettingsUploadHelper", "uploadRemotes.........!!!!..........remote.getKeys() == null");
                // A remote with no keys is skipped by recursing straight to the next index on the
                // same thread.
                uploadRemotes(remotes, index + 1, handler);
            } else {
                Logger.debug("RemoteAndEpgSettingsUploadHelper", "uploadRemotes........................1");

                RemoteService.getInstance(context).uploadRemote(remote,
                        new RemoteUploadCallback(this, remote, handler, index, remotes));
            }
        } else {
            // Also the normal end of the chain: after the last remote, index equals size and lands
            // here.
            Logger.warn("RemoteAndEpgSettingsUploadHelper", "uploadRemotes..!!!!..remotes == null || remotes.size() == 0 || index <= 0 || index >= remotes.size()");
        }
    }
}
