/*
 * Shows a dialog with two pickers, jy and miao, each listing 00 to 59, titled for the delay
 * setting and recoloured for the black skin. Its buttons go to listeners that write the pick into
 * the activity's delay views or uncheck the delay box. IntervalTimeDialog inflates the same layout
 * in the same way and differs only in its title and listeners.
 */
package com.ixtetro.camera;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.SkinStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 延时窗口
 */
final class DelayTimeDialog extends Dialog {

    /**
     * Both button listeners reach the activity's delay check box and delay views through this
     * field.
     */
    final CameraSelectActivity activity;

    public DelayTimeDialog(CameraSelectActivity activity, Context context) {
        super(context, R.style.Camera_Select_Dialog);
        this.activity = activity;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_select);
        List<String> data_minutes = new ArrayList<String>();
        // Builds sixty items in which index i holds i padded to two digits, so 5 gives "05" and 37
        // gives "37". The OK listener parses these strings back to ints.
        for (int i = 0; i <= 59; i++) {
            if (i < 10) {
                data_minutes.add("0" + String.valueOf(i));
            } else {
                data_minutes.add(String.valueOf(i));
            }
        }
        PickerView mins = (PickerView) findViewById(R.id.jy);
        mins.setItems(data_minutes);
        mins.setCurrentIndex(0);

        // The same item list goes to both pickers, so both show 00 to 59 and both start at index
        // 0.
        PickerView seconds = (PickerView) findViewById(R.id.miao);
        seconds.setItems(data_minutes);
        seconds.setCurrentIndex(0);

        if (activity.remoteStyle == SkinStyle.black) {
            LinearLayout timeSelectContent = (LinearLayout) findViewById(R.id.time_select_bg);
            timeSelectContent.setBackgroundResource(R.drawable.img_remote_bg_black);

            TextView timeCenter = (TextView) findViewById(R.id.time_select_second);
            timeCenter.setTextColor(activity.getResources().getColor(R.color.gray_light_1));

            TextView timeRight = (TextView) findViewById(R.id.time_select_minutes);
            timeRight.setTextColor(activity.getResources().getColor(R.color.gray_light_1));
        }

        TextView timeTitle = (TextView) findViewById(R.id.time_select_title_str);
        timeTitle.setText(activity.getString(R.string.camera_select_delay_time));

        Button ok = (Button) findViewById(R.id.btn_ok);
        ok.setOnClickListener(new DelayTimeOkListener(this, mins, seconds));

        Button cancel = (Button) findViewById(R.id.btn_no);
        cancel.setOnClickListener(new DelayTimeCancelListener(this));
    }
}
