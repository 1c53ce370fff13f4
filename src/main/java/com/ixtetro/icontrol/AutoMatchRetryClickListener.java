/*
 * Click handler for the cancel button set by AutoMatchViewUpdater: it resumes automatic matching
 * from the current position. Unlike AutoMatchOnceClickListener, it neither clears nor restarts
 * matching and leaves the assist-key layout as it is. It shows the test-key layout and may load
 * the next page for the stored direction. It then applies the remote at curMatchedIndex, or pulls
 * an out-of-range index back into range and shows the match failure.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchRetryClickListener implements View.OnClickListener {
    final AutoMatchViewUpdater parent;

    AutoMatchRetryClickListener(AutoMatchViewUpdater parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        AutoMatchRemoteActivity.refreshTestMoreState(parent.activity);

        parent.activity.layoutTestKey.setVisibility(View.VISIBLE);

        parent.activity.layoutAssistMatch.setVisibility(View.GONE);
        if (AutoMatchRemoteActivity.needLoadNextPage(parent.activity, parent.state)) {

            parent.activity.getMatchedControllers();
        }
        // A null or empty candidate list skips applying and also skips message 107.
        if (parent.activity.matchedRemotes == null || parent.activity.matchedRemotes.size() == 0) {

        } else {
            // Out of range means below 0 or past the last entry; for 3 remotes, -1 or 3.
            if (parent.activity.curMatchedIndex < 0 || parent.activity.curMatchedIndex > parent.activity.matchedRemotes.size() - 1) {
                // Forward direction: -1 restarts at 0 and an index past the end stops on the last
                // entry (3 becomes 2 for 3 remotes); other directions restart at 0.
                if (parent.state == MatchDirection.FORWARD) {
                    if (parent.activity.curMatchedIndex < parent.activity.matchedRemotes.size() - 1) {
                        Logger.e("AutoMatchRemoteActivity", "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
                        if (parent.activity.curMatchedIndex == -1)
                            parent.activity.curMatchedIndex = 0;
                    } else
                        parent.activity.curMatchedIndex = parent.activity.matchedRemotes.size() - 1;
                } else
                    parent.activity.curMatchedIndex = 0;
                //自动匹配失败
                parent.activity.showMatchFailed();
            } else {
                Remote remote = parent.activity.matchedRemotes.get(parent.activity.curMatchedIndex);
                Logger.e("AutoMatchRemoteActivity", "@@@@@@@..........remote.id = " + remote.getId());
                AutoMatchRemoteActivity.applyRemote(parent.activity, remote);
            }

            // Message 107 goes to matchHandler after either outcome, so the handler reacts to both
            // a success and a failure.
            Message msg = new Message();
            msg.what = 107;
            parent.activity.matchHandler.sendMessage(msg);
            Logger.i("AutoMatchRemoteActivity", "mactchOnce.............#############.............curMatchedIndex = " + parent.activity.curMatchedIndex);
        }
    }
}
