/*
 * Saves each Remote read from the old database through DatabaseManager and places it in the
 * current display scene, then deletes RemoteData.db and calls onDone on this worker thread. Each
 * saved remote becomes RemoteStateManager's last remote in turn, so the final non-null entry is
 * the one left set. Scene membership is checked by id against the in-memory scene list, which the
 * loop extends as it goes.
 */
package com.elnotra.database;

import android.content.Context;

import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.entity.remote.RemoteSource;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.Iterator;
import java.util.List;

final class OppoRemoteTransferTask implements Runnable {

    final List remotes;
    final Context context;
    final OppoTransferCallback callback;

    OppoRemoteTransferTask(List<Remote> remotes, Context context, OppoTransferCallback callback) {
        this.remotes = remotes;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        for ( Iterator iterator = remotes.iterator(); iterator.hasNext(); ) {
            Remote remote = (Remote) iterator.next();
            if ( remote == null )
                continue;
            Logger.error("OppoDbUpgradeHelper", (new StringBuilder()).append("transferOppoRemotes.......remote.name = ").append(remote.getName()).toString());
            // Every remote is tagged with fixed RemoteSource and SkinStyle codes before saving, so
            // the stored copy carries these values.
            remote.setCtr_source_type(RemoteSource.oppo_831s.getCode());
            remote.setStyle(SkinStyle.white.getCode());
            RemoteStateManager.getInstance().setLastRemote(remote);
            DatabaseManager.getInstance();
            DatabaseManager.repairKeyPositions(remote);
            DatabaseManager.getInstance().saveOrUpdateDownloadedRemote(remote);

            // Reloaded by id so that the copy added to the scene is the stored version with its
            // keys. A null result skips the scene step for this remote.
            Remote remote_saved = DatabaseManager.getInstance().getRemoteWithKeys(remote.getId());
            boolean bFound = false;
            RemoteScene scene = RemoteStateManager.getInstance().getDisplayScene();
            if ( scene != null && remote_saved != null ) {
                for ( Iterator i = scene.getRemotes().iterator(); i.hasNext(); ) {
                    Remote rm = (Remote) i.next();
                    if ( rm.getId().equals(remote_saved.getId()) ) {
                        bFound = true;
                        break;
                    }
                }

                // The remote is also appended to scene.getRemotes(), so a later entry with the
                // same id is found there and not added twice.
                if ( !bFound ) {
                    DatabaseManager.getInstance().fillDisableAndFeatureKeys(remote_saved);
                    DatabaseManager.getInstance().fillRemoteKeyPositions(remote_saved);
                    DatabaseManager.getInstance().addRemoteToScene(scene, remote_saved);
                    scene.getRemotes().add(remote_saved);
                }
            }
        }

        OppoDbUpgradeHelper.deleteOppoDb(context);
        callback.onDone();
    }
}
