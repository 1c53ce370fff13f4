/*
 * Closes the delay dialog without a choice and unchecks the activity's delay check box, so delay
 * stays off.
 */
package com.ixtetro.camera;

import android.view.View;

final class DelayTimeCancelListener implements View.OnClickListener {
    private final DelayTimeDialog dialog;

    DelayTimeCancelListener(DelayTimeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.activity.delayCheckBox.setChecked(false);
    }
}
