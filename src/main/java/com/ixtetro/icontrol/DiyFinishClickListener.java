/*
 * View click handler that closes the DIY step-two activity with finish, through the onViewClick
 * hook of ExclusiveOnClickListener.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DiyFinishClickListener extends ExclusiveOnClickListener {
    DiyFinishClickListener(DiyStepTwoActivity diyStepTwoActivity) {
        super();
        activity = diyStepTwoActivity;
    }

    @Override
    public void onViewClick(View view) {
        activity.finish();
    }

    final DiyStepTwoActivity activity;
}
