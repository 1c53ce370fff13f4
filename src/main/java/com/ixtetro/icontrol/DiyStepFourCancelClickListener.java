package com.ixtetro.icontrol;

import android.view.View;

final class DiyStepFourCancelClickListener implements View.OnClickListener {
    final DiyStepFourActivity_ activity;

    DiyStepFourCancelClickListener(DiyStepFourActivity_ diystepfouractivity_) {
        super();
        activity = diystepfouractivity_;
    }

    @Override
    public final void onClick(View view) {
        // Result code 0 equals RESULT_CANCELED.
        activity.setResult(0);
        activity.finish();
    }
}
