package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Forwards clicks to ActivityUser.handleClick.
 */
final class ActivityUserClickListener extends ExclusiveOnClickListener {

    final ActivityUser activity;

    ActivityUserClickListener(ActivityUser activityUser) {
        this.activity = activityUser;
    }

    @Override
    public final void onViewClick(View view) {
        this.activity.handleClick();
    }
}
