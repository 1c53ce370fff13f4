/*
 * Handles the result of a cloud remote search for one keyword. On status 10000 with a list, it
 * runs the remotes through RemoteUtils.clearNamesNotOwned and stores them in cloudRemotes. It then
 * posts 100 for a first page, which replaces the adapter's contents, or 101 for a later page,
 * which appends. Any other outcome posts -1.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.elnotra.util.RemoteUtils;
import com.ixtetro.icontrol.net.SearchRemotesListener;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class RemoteListQueryCallback implements SearchRemotesListener {

    final RemotesLibActivity activity;
    final boolean cloudFirst;
    final String keyword;

    RemoteListQueryCallback(RemotesLibActivity activity, boolean cloudFirst, String keyword) {
        this.activity = activity;
        this.cloudFirst = cloudFirst;
        this.keyword = keyword;
    }

    @Override
    public final void onSearched(int status, List<Remote> remotes, boolean allLoaded) {
        Message msg = new Message();
        if (status == 10000 && remotes != null) {
            RemoteUtils.clearNamesNotOwned(remotes);

            if (cloudFirst) {
                msg.what = 100;
                Logger.d("RemotesLibActivity", "获取遥控器数据成功.........");
            } else {
                msg.what = 101;
            }

            activity.cloudRemotes = remotes;
        } else {
            // -1 matches no branch in RemotesLibMessageHandler, so a failed search only closes the
            // loading dialog.
            msg.what = -1;
        }

        // dataOver and keywords are updated even on failure. Since SearchToggleClickListener
        // compares against keywords, typing the same keyword again after a failed search is
        // ignored there.
        activity.dataOver = allLoaded;
        if (!activity.isDestroyed()) {
            activity.handler.sendMessage(msg);
        }

        activity.keywords = keyword;
    }
}
