/*
 * Receives one loaded page of candidate remotes and appends it to the activity's matchedRemotes,
 * creating the list on first use. It clears the page-loading flag and reports the result to
 * matchHandler as a message: 101 when a list arrived, 102 when null arrived.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.elnotra.search.RemoteListCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class MatchedRemotesCallback implements RemoteListCallback {
    final AutoMatchRemoteActivity activity;

    MatchedRemotesCallback(AutoMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRemotesLoaded(List<Remote> remotes) {
        Message msg = new Message();
        // -99999 is only a starting value; both branches below replace it before sending.
        msg.what = -99999;

        // An empty list still counts as success (101) even though nothing is appended; only null
        // gives 102.
        if (remotes != null) {
            Logger.d("AutoMatchRemoteActivity", "getCurPageMatchControllers..............remotes.size = " + remotes.size());
            if (activity.matchedRemotes == null)
                activity.matchedRemotes = new ArrayList<Remote>();
            activity.matchedRemotes.addAll(remotes);
            // The loading flag is cleared only after the page is appended, so a check that sees it
            // cleared also sees the new entries.
            AutoMatchRemoteActivity.clearLoadingNextPage(activity);
            Logger.i("AutoMatchRemoteActivity",
                    "getCurPageMatchControllers.......###################..isWebDataOver=" + activity.loadingNextPage);
            msg.what = 101;    //获取数据成功
        } else {
            msg.what = 102;    //获取数据为空
        }

        Logger.i("AutoMatchRemoteActivity", "@@@@@@@@@@@@@@@@@..........msg.what = " + msg.what);
        // If the handler is already gone, the result message is dropped.
        if (activity.matchHandler != null)
            activity.matchHandler.sendMessage(msg);
    }
}
