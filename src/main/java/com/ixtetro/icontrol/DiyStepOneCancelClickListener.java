package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DiyStepOneCancelClickListener extends ExclusiveOnClickListener {
    final DiyStepOneActivity activity;

    DiyStepOneCancelClickListener(DiyStepOneActivity diysteponeactivity) {
        super();
        activity = diysteponeactivity;
    }

    @Override
    public final void onViewClick(View view) {
        // Result code -1 equals Activity.RESULT_OK.
        activity.setResult(-1);
        activity.finish();
    }
}
