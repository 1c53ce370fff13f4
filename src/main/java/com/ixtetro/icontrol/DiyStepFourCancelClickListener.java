/*
 * Cancel button for DIY step four: it sets a cancelled result and closes the activity.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

final class DiyStepFourCancelClickListener implements View.OnClickListener {
    final DiyStepFourActivity_ activity;

    DiyStepFourCancelClickListener(DiyStepFourActivity_ activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
