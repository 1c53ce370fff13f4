package com.ixtetro.icontrol;

import android.view.View;

/**
 * Turns match mode on in the match fragment. MatchModeOffClickListener turns it off.
 */
final class MatchModeOnClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ activity;

    MatchModeOnClickListener(PhysicalRemoteMatchActivity_ physicalRemoteMatchActivity_) {
        this.activity = physicalRemoteMatchActivity_;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        this.activity.matchFragment.setMatchMode(true);
    }
}
