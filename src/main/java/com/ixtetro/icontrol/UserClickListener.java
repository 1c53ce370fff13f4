package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

// ActivityUser 页面上的点击监听器
final class UserClickListener extends ExclusiveOnClickListener {

    final ActivityUser activity;

    UserClickListener(ActivityUser activity) {
        super();
        this.activity = activity;
    }

    /**
     * Each click submits the edits of the bound ActivityUser.
     */
    @Override
    public final void onViewClick(View v) {
        activity.submitEdit();
    }
}
