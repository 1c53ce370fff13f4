/*
 * Handles one finished remote download in a chain. It repairs the downloaded remote, records it as
 * last used, saves it to the database and adds it to the scene on display. It then starts the next
 * download through TiQiaLoginActivity.downloadRemotes, passing back the same list, context and
 * handler it was given.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.os.Handler;

import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class RemoteDownloadCallback4 implements com.ixtetro.icontrol.net.DownloadListener
{
    /**
     * nextIndex is the position of the next download, already advanced by the caller.
     */
    RemoteDownloadCallback4(int nextIndex, List list, Context context, Handler handler)
    {
        this.nextIndex = nextIndex;
        remotes = list;
        this.context = context;
        this.handler = handler;
    }

    public final void onRemoteDownloaded(int result, Remote remote)
    {
        // A null remote skips the saving steps, but the chain still goes on, so one failed
        // download does not stop the rest.
        if (remote != null)
        {
            Logger.verbose("BaseActivity", "downloadRemotes.........#####..............保存");
            DatabaseManager.getInstance();
            // Key positions are repaired before saving, so the stored copy holds the repaired
            // positions.
            DatabaseManager.repairKeyPositions(remote);
            
            if (remote instanceof Remote)
            {
                RemoteStateManager.getInstance().saveLastUsedRemote(remote);
            }

            DatabaseManager.getInstance().saveOrUpdateDownloadedRemote(remote);

            RemoteScene displayScene = RemoteStateManager.getInstance().getDisplayScene();
            // The remote joins whichever scene is on display when its download finishes.
            RemoteStateManager.getInstance().addRemoteToScene(remote, displayScene);
        }
        Logger.warn("BaseActivity", "downloadRemotes...........................递归下载下一个遥控器....nextIdx = " + nextIndex);
        // The result code is not checked; the chain goes on the same way whether or not the
        // download succeeded.
        TiQiaLoginActivity.downloadRemotes(remotes, nextIndex, context, handler);
    }

    private final int nextIndex;
    private final List remotes;
    private final Context context;
    private final Handler handler;
}
