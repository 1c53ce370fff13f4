/*
 * View click handler that passes the click straight to DiyStepTwoActivity.setDiyMode for its
 * activity, with no checks of its own.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class DiyRefreshButtonListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        DiyStepTwoActivity.setDiyMode(activity);
    }

    DiyRefreshButtonListener(DiyStepTwoActivity diyStepTwoActivity) {
        activity = diyStepTwoActivity;
    }

    final DiyStepTwoActivity activity;
}
