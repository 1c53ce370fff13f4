/*
 * Dialog in which the user picks an interval from two PickerView columns of zero-padded two-digit
 * strings. onCreate fills both pickers, sets the labels and the title, applies a dark background
 * when the activity's isBlack flag is set, and wires the two buttons. TimeSelectOkListener gets
 * both pickers so it can read their current items and write the result back into the owning
 * activity. TimeSelectCancelListener only dismisses the dialog and unchecks the activity's
 * interval switch.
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

/**
 * 选择时间间隔的的对话框
 */
final class TimeSelectDialog extends Dialog {
    /**
     * The owning screen. Both button listeners reach its intervalCheck, interval text views,
     * sceneId and logTag through this field.
     */
    final AIRAdvanceSetActivity activity;

    public TimeSelectDialog(AIRAdvanceSetActivity activity, Context context) {
        super(context, R.style.Camera_Select_Dialog);
        this.activity = activity;
    }

    // 初始化dialog
    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_time_select);
        PickerView hour_view_air_re = (PickerView) this.findViewById(R.id.jy);// 小时的lv

        List<String> hours_list_re = new ArrayList<String>();
        // Values below 10 get a leading "0", so 5 becomes "05". Integer.parseInt in
        // TimeSelectOkListener reads these strings back as plain numbers.
        for (int i = 0; i < 59; i++) {
            if (i < 10) {
                hours_list_re.add("0" + String.valueOf(i));
            } else {
                hours_list_re.add(String.valueOf(i));
            }
        }

        hour_view_air_re.setItems(hours_list_re);
        // Both pickers start at index 0, which is "00".
        hour_view_air_re.setCurrentIndex(0);

        PickerView min_view_air_re = (PickerView) this.findViewById(R.id.miao);// 分钟的lv

        List<String> minutes_list_re = new ArrayList<String>();
        // Builds "00" through "59", in the same plain-digit format as the first picker.
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes_list_re.add("0" + String.valueOf(i));
            } else {
                minutes_list_re.add(String.valueOf(i));
            }

        }
        min_view_air_re.setItems(minutes_list_re);
        min_view_air_re.setCurrentIndex(0);

        TextView select_second = (TextView) this.findViewById(R.id.time_select_second);
        select_second.setText(activity.getString(R.string.air_time_minutes));

        TextView select_minutes = (TextView) this.findViewById(R.id.time_select_minutes);
        select_minutes.setText(activity.getString(R.string.camera_time_hour));

        // The dark theme only swaps the background and the two label colors. Otherwise the
        // layout's own colors stay.
        if (activity.isBlack) {
            LinearLayout bg = (LinearLayout) this.findViewById(R.id.time_select_bg);
            bg.setBackgroundResource(R.drawable.img_remote_bg_black);

            select_second.setTextColor(activity.getResources().getColor(R.color.gray_light_1));
            select_minutes.setTextColor(activity.getResources().getColor(R.color.gray_light_1));
        }
        // 设置title
        TextView title = (TextView) this.findViewById(R.id.time_select_title_str);
        title.setText(activity.getString(R.string.air_advance_add_interval_time_str));

        Button ok = (Button) this.findViewById(R.id.btn_ok);// 确定

        // The listener receives the picker instances themselves, so it reads whichever item is
        // current at click time.
        ok.setOnClickListener(new TimeSelectOkListener(this, hour_view_air_re, min_view_air_re));

        Button btn_no = (Button) this.findViewById(R.id.btn_no);// 取消

        btn_no.setOnClickListener(new TimeSelectCancelListener(this));
    }
}
