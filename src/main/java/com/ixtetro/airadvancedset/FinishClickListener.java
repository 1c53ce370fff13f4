/*
 * Closes the air advanced-settings activity when the attached view is clicked.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final AIRAdvanceSetActivity activity;

    FinishClickListener(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.finish();
    }
}
