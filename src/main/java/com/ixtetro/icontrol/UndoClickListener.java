/*
 * Undo handler for exact matching. It steps matchRequest back by one key in the activity's
 * keyTypes order and clears the marks recorded for the keys involved. It then posts 3002 and
 * reloads candidates for the new next key.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.util.Logger;

final class UndoClickListener extends ExclusiveOnClickListener {
    final ExactMatchRemoteActivity activity;

    UndoClickListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        Logger.w("ExactMatchRemoteActivity", (new StringBuilder("btn_exact_match_undo...onClick...........")).append("执行撤销....").append("pageInfo = ").toString());
        // -1 means no next key is left, so undo returns to the last key in keyTypes.
        if (activity.matchRequest.getNext_key() == -1) {
            // keyTypes must not be empty here, and only the marks of the last key are cleared.
            int next_key = activity.keyTypes.get(activity.keyTypes.size() - 1).getCode();
            ExactMatchRemoteActivity.removeKeyTypeMarks(activity, next_key);
            activity.matchRequest.setNext_key(next_key);
        } else {
            // Example: with keyTypes A, B, C and next key C, the loop finds i=2, clears the marks
            // of B and C and makes B the next key. If the next key is the first entry or is not in
            // keyTypes, nothing changes, but the message and the reload still happen.
            for (int i = activity.keyTypes.size() - 1; i >= 0; i--)
                if (activity.keyTypes.get(i).getCode() == activity.matchRequest.getNext_key() && i > 0) {
                    int undo_key = activity.keyTypes.get(i - 1).getCode();
                    ExactMatchRemoteActivity.removeKeyTypeMarks(activity, undo_key);
                    ExactMatchRemoteActivity.removeKeyTypeMarks(activity, activity.matchRequest.getNext_key());
                    activity.matchRequest.setNext_key(undo_key);
                    break;
                }

        }
        Logger.i("ExactMatchRemoteActivity", (new StringBuilder("btn_exact_match_undo...onClick...........")).append("执行撤销....后").append("pageInfo = ").toString());
        activity.resultHandler.sendMessage(activity.resultHandler.obtainMessage(3002));


        activity.loadMatchRemotes();
    }
}
