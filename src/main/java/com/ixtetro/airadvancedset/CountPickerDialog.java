/*
 * Dialog that lets the user pick a repeat count from 00 to 98 for an air-conditioner run. It
 * builds the PickerView's entries itself and applies the dark styling when the activity's isBlack
 * flag is set. It then wires the two buttons: CountConfirmClickListener reads the picker index and
 * saves it as the count, while CountCancelClickListener closes the dialog and unchecks the count
 * switch. The activity field gives both listeners the scene id and the views they update.
 */
package com.ixtetro.airadvancedset;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.widget.PickerView;

import java.util.ArrayList;
import java.util.List;

final class CountPickerDialog extends Dialog {
    final AIRAdvanceSetActivity activity;

    public CountPickerDialog(AIRAdvanceSetActivity activity, Context context) {
        super(context, R.style.Camera_Select_Dialog);
        this.activity = activity;
    }

    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera_count);
        PickerView ge = (PickerView) findViewById(R.id.ge);
        List arrayList = new ArrayList();
        // The loop yields 99 entries, 00 through 98, with a leading zero below 10, so each entry's
        // index equals its number.
        for (int i = 0; i < 99; i++) {
            if (i < 10) {
                arrayList.add("0" + String.valueOf(i));
            } else {
                arrayList.add(String.valueOf(i));
            }
        }
        ge.setItems(arrayList);
        // The picker always opens at 00, not at any previously stored count.
        ge.setCurrentIndex(0);
        // Only the dark theme changes the panel background and label color; the light theme keeps
        // the layout's defaults.
        if (this.activity.isBlack) {
            LinearLayout select_bg = (LinearLayout) findViewById(R.id.count_select_bg);
            TextView count_str = (TextView) findViewById(R.id.count_select_str);
            select_bg.setBackgroundResource(R.drawable.img_remote_bg_black);
            count_str.setTextColor(this.activity.getResources().getColor(R.color.gray_light_1));
        }
        ((TextView) findViewById(R.id.cout_select_title_str)).setText(this.activity.getString(R.string.air_advance_add_count_str));
        ((Button) findViewById(R.id.btn_ok1)).setOnClickListener(new CountConfirmClickListener(this, ge));
        ((Button) findViewById(R.id.btn_no2)).setOnClickListener(new CountCancelClickListener(this));
    }
}
