/*
 * Click listener built on the library's exclusive click base. Each click reaches onViewClick,
 * which opens password editing on the held user activity.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Routes clicks to ActivityUser.enterPasswordEdit through onViewClick.
 */
final class ActivityUserClickListener extends ExclusiveOnClickListener {
    final ActivityUser activity;

    ActivityUserClickListener(ActivityUser activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        this.activity.enterPasswordEdit();
    }
}
