package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class UndoClickListener extends ExclusiveOnClickListener {
    final ExactMatchRemoteActivity activity;

    UndoClickListener(ExactMatchRemoteActivity exactmatcremoteactivity) {
        activity = exactmatcremoteactivity;
    }

    /**
     * Steps matching back one key, hides the affected keys, then reloads remotes.
     */
    @Override
    public final void onViewClick(View view) {
        Logger.w("ExactMatchRemoteActivity", (new StringBuilder("btn_exact_match_undo...onClick...........")).append("执行撤销....").append("pageInfo = ").toString());
        // -1 means no next key is left, so undo returns to the last key in mMatchKeyTypes.
        if (activity.mPageInfo.getNext_key() == -1) {
            int next_key = activity.mMatchKeyTypes.get(activity.mMatchKeyTypes.size() - 1).getCode();
            activity.hideKey(next_key);
            activity.mPageInfo.setNext_key(next_key);
        } else {
            // If the current key is first or not in the list, the page stays unchanged, but
            // remotes still reload.
            for (int i = activity.mMatchKeyTypes.size() - 1; i >= 0; i--)
                if (activity.mMatchKeyTypes.get(i).getCode() == activity.mPageInfo.getNext_key() && i > 0) {
                    int undo_key = activity.mMatchKeyTypes.get(i - 1).getCode();
                    activity.hideKey(undo_key);
                    activity.hideKey(activity.mPageInfo.getNext_key());
                    activity.mPageInfo.setNext_key(undo_key);
                    break;
                }

        }
        Logger.i("ExactMatchRemoteActivity", (new StringBuilder("btn_exact_match_undo...onClick...........")).append("执行撤销....后").append("pageInfo = ").toString());
        activity.mMatchHandler.sendMessage(activity.mMatchHandler.obtainMessage(3002));


        activity.loadRemotes();
    }
}
