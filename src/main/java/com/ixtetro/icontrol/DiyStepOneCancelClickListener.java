/*
 * Cancel button for DIY step one. It sets the result code shown here and closes the activity, so
 * the caller receives that code.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class DiyStepOneCancelClickListener extends ExclusiveOnClickListener {
    final DiyStepOneActivity activity;

    DiyStepOneCancelClickListener(DiyStepOneActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
