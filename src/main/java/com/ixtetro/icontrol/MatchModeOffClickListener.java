package com.ixtetro.icontrol;

import android.view.View;

/**
 * Turns match mode off in the match fragment. MatchModeOnClickListener turns it back on.
 */
final class MatchModeOffClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ activity;

    MatchModeOffClickListener(PhysicalRemoteMatchActivity_ physicalRemoteMatchActivity_) {
        this.activity = physicalRemoteMatchActivity_;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.matchFragment.setMatchMode(false);
    }
}
