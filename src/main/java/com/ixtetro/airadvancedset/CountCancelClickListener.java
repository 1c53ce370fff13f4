/*
 * Closes the count picker without saving anything and unchecks the activity's count switch, so the
 * switch does not stay on without a chosen count.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

final class CountCancelClickListener implements View.OnClickListener {
    final CountPickerDialog dialog;

    CountCancelClickListener(CountPickerDialog countPickerDialog) {
        this.dialog = countPickerDialog;
    }

    public final void onClick(View v) {
        this.dialog.dismiss();
        this.dialog.activity.countCheck.setChecked(false);
    }
}
