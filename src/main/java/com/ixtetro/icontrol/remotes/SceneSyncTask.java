/*
 * Runs on a background thread to reconcile the displayed scene's saved box list with a freshly
 * reached client. It first updates the entry whose id equals the client's host and makes it
 * current, then deletes entries that share the client's mac under a different id, sending message
 * 800 per deletion. A client without a mac stops the task before any change.
 */
package com.ixtetro.icontrol.remotes;

import android.os.Handler;

import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;

import java.util.Iterator;
import java.util.List;

final class SceneSyncTask
        implements Runnable {
    final OttClient ott;
    final Handler handler;

    SceneSyncTask(OttClient ott, Handler handler) {
        this.ott = ott;
        this.handler = handler;
    }

    @Override
    public final void run() {
        if ((this.ott.getMac() != null) && (!this.ott.getMac().equals(""))) {
            OttRemoteUtils.updateOttRemote(new OttRemote(this.ott));
        } else {
            return;
        }

        String sceneId = IControlApplication.getInstance().getDisplayedSceneId();

        List ottRemotes = OttRemoteUtils.loadOttRemoteList(sceneId);
        // no saved list for this scene: nothing to clean up
        if (ottRemotes == null)
            return;

        Iterator iterator = ottRemotes.iterator();

        OttRemote ottRemote;
        while (iterator.hasNext()) {
            ottRemote = (OttRemote) iterator.next();

            // Example: an entry saved as host A with mac M is deleted when the client now reports
            // host B and mac M. Each deletion rereads and rewrites preferences, leaving the list
            // being iterated untouched.
            if ((ottRemote.getMac() == null) || (!ottRemote.getMac().equals(this.ott.getMac())) || (ottRemote.getId().equals(this.ott.getHost())))
                continue;

            if (!ottRemote.getId().equals(this.ott.getHost())) {
                OttRemoteUtils.deleteOttRemoteFromSceneKey(sceneId, ottRemote);
                if (this.handler != null)
                    this.handler.sendEmptyMessage(800);
            }
        }
    }
}
