/*
 * Runnable that puts the screen into the assist-match prompt. It shows both buttons and the info
 * text, and hides the test-key, assist-key and not-found layouts. It wires confirm to
 * AutoMatchRestartListener and cancel to AutoMatchRetryClickListener.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class AutoMatchViewUpdater implements Runnable {
    final AutoMatchRemoteActivity activity;
    /**
     * Match direction given to both listeners; they compare it with MatchDirection.FORWARD to
     * choose how to clamp the index.
     */
    final int state;

    AutoMatchViewUpdater(AutoMatchRemoteActivity activity, int state) {
        this.activity = activity;
        this.state = state;
    }

    @Override
    public final void run() {
        activity.btnConfirm.setVisibility(View.VISIBLE);
        activity.btnCancel.setVisibility(View.VISIBLE);

        activity.layoutTestKey.setVisibility(View.GONE);
        activity.layoutAssistMatch.setVisibility(View.VISIBLE);

        activity.layoutAssistKey.setVisibility(View.GONE);
        activity.layoutNotFoundRemote.setVisibility(View.GONE);
        activity.txtInfo.setVisibility(View.VISIBLE);

        activity.btnConfirm.setOnClickListener(new AutoMatchRestartListener(this));

        activity.btnCancel.setOnClickListener(new AutoMatchRetryClickListener(this));
    }
}
