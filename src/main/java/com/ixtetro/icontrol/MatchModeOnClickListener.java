package com.ixtetro.icontrol;

import android.view.View;

/**
 * "Yes" on the code confirmation: tells the match fragment the received code passed its test.
 * MatchModeOffClickListener reports a failure.
 */
final class MatchModeOnClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ activity;

    MatchModeOnClickListener(PhysicalRemoteMatchActivity_ physicalRemoteMatchActivity_) {
        this.activity = physicalRemoteMatchActivity_;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.matchFragment.onInfraredTested(true);
    }
}
