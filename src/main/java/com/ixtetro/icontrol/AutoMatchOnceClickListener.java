/*
 * Click handler for the cancel button after AutoMatchRestartListener re-wires it: it restarts
 * matching and returns the screen to the test-key layout. It reaches the activity and the match
 * direction through two parent links, parent.parent being the AutoMatchViewUpdater. It then either
 * applies the remote at curMatchedIndex or, if that index has left the list, pulls it back into
 * range and shows the match failure. Both branches finish by sending message 107 to matchHandler.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.util.Logger;

final class AutoMatchOnceClickListener implements View.OnClickListener {
    final AutoMatchRestartListener parent;

    AutoMatchOnceClickListener(AutoMatchRestartListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(View v) {
        // Old matching state is cleared before startMatching runs, so the new round does not pick
        // up the previous one's state.
        AutoMatchRemoteActivity.clearMatching(parent.parent.activity);
        parent.parent.activity.startMatching();
        AutoMatchRemoteActivity.refreshTestMoreState(parent.parent.activity);

        parent.parent.activity.layoutAssistKey.setVisibility(View.GONE);

        parent.parent.activity.layoutAssistMatch.setVisibility(View.GONE);

        parent.parent.activity.layoutTestKey.setVisibility(View.VISIBLE);

        // needLoadNextPage decides from the stored direction whether getMatchedControllers must
        // request another page of candidates.
        if (AutoMatchRemoteActivity.needLoadNextPage(parent.parent.activity, parent.parent.state)) {

            parent.parent.activity.getMatchedControllers();
        }
        // With no candidate list, or an empty one, nothing is applied and message 107 is not sent.
        if (parent.parent.activity.matchedRemotes == null || parent.parent.activity.matchedRemotes.size() == 0) {

        } else {
            // An index is out of range when it is below 0 or at least the list size; with 5
            // remotes, both -1 and 5 count.
            if (parent.parent.activity.curMatchedIndex < 0 || parent.parent.activity.curMatchedIndex > parent.parent.activity.matchedRemotes.size() - 1) {
                // Forward: -1 becomes 0, and an index past the end is clamped to the last one (5
                // becomes 4 for 5 remotes); any other direction resets to 0. In every case the
                // failure view is shown.
                if (parent.parent.state == MatchDirection.FORWARD) {
                    if (parent.parent.activity.curMatchedIndex < parent.parent.activity.matchedRemotes.size() - 1) {
                        Logger.e("AutoMatchRemoteActivity", "@@@@@@@@@........下载结束后，当前匹配位置还处于底部，则从头匹配，否则继续向前匹配.....curMatchedIndex=0;");
                        if (parent.parent.activity.curMatchedIndex == -1)
                            parent.parent.activity.curMatchedIndex = 0;
                    } else
                        parent.parent.activity.curMatchedIndex = parent.parent.activity.matchedRemotes.size() - 1;
                } else
                    parent.parent.activity.curMatchedIndex = 0;
                //自动匹配失败
                parent.parent.activity.showMatchFailed();
            } else {
                Remote remote = parent.parent.activity.matchedRemotes.get(parent.parent.activity.curMatchedIndex);
                Logger.e("AutoMatchRemoteActivity", "@@@@@@@..........remote.id = " + remote.getId());
                AutoMatchRemoteActivity.applyRemote(parent.parent.activity, remote);
            }

            // Message 107 is sent whether a remote was applied or the failure was shown.
            Message msg = new Message();
            msg.what = 107;
            parent.parent.activity.matchHandler.sendMessage(msg);
            Logger.i("AutoMatchRemoteActivity", "mactchOnce.............#############.............curMatchedIndex = " + parent.parent.activity.curMatchedIndex);
        }
    }
}
