/*
 * Closes the interval dialog without a choice and unchecks the activity's interval check box, so
 * interval stays off.
 */
package com.ixtetro.camera;

import android.view.View;

final class IntervalTimeCancelListener implements View.OnClickListener {
    private final IntervalTimeDialog dialog;

    IntervalTimeCancelListener(IntervalTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.activity.intervalCheckBox.setChecked(false);
    }
}
