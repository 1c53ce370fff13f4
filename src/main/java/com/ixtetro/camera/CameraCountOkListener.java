/*
 * Applies the count dialog's choice: the picker's index is taken as the count, and the count box
 * is unchecked when it is zero. The padded count then goes into the activity's count view and the
 * dialog closes.
 */
package com.ixtetro.camera;

import android.view.View;
import android.widget.TextView;

import com.elnotra.widget.PickerView;
import com.ixtetro.airadvancedset.TimeUtil;

final class CameraCountOkListener implements View.OnClickListener {
    private final CameraCountDialog dialog;
    private final PickerView picker;

    CameraCountOkListener(CameraCountDialog dialog, PickerView picker) {
        this.dialog = dialog;
        this.picker = picker;
    }

    @Override
    public final void onClick(View v) {
        int over = picker.getItemIndex();
        if (over == 0) {
            dialog.activity.countCheckBox.setChecked(false);
        }
        dialog.activity.countView.setText(TimeUtil.getInstance().padThreeDigits(over));
        dialog.dismiss();
    }
}
