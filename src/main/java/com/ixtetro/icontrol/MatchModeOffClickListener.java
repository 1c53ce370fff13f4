package com.ixtetro.icontrol;

import android.view.View;

/**
 * "No" on the code confirmation: tells the match fragment the received code failed its test.
 * MatchModeOnClickListener reports a pass.
 */
final class MatchModeOffClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ activity;

    MatchModeOffClickListener(PhysicalRemoteMatchActivity_ physicalRemoteMatchActivity_) {
        this.activity = physicalRemoteMatchActivity_;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.matchFragment.onInfraredTested(false);
    }
}
