/*
 * Cancel handler for TimeSelectDialog: it dismisses the dialog and unchecks the activity's
 * interval switch, so leaving without confirming turns the interval off.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

// 时间选择完成取消按钮的监听
final class TimeSelectCancelListener implements View.OnClickListener {
    final TimeSelectDialog dialog;

    TimeSelectCancelListener(TimeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.activity.intervalCheck.setChecked(false);
    }
}
