/*
 * Closes the count dialog without a choice and unchecks the activity's count check box, so the
 * count option is left off.
 */
package com.ixtetro.camera;

import android.view.View;

final class CameraCountCancelListener implements View.OnClickListener {
    private final CameraCountDialog dialog;

    CameraCountCancelListener(CameraCountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.activity.countCheckBox.setChecked(false);
    }
}
