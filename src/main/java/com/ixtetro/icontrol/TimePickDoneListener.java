/*
 * Stores a picked start and end time as the mode's curve and opens WifiPlugSleepConfigActivity,
 * without sending anything to the plug. The mode's bean list is cleared and refilled in place,
 * then wrapped in a new result with enable true and code 0 that replaces the global. The boolean
 * extra intent_param_cool is true only for COOL.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.entity.SheetContentDialog;
import com.elnotra.socket.SleepTaskResult;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.text.SimpleDateFormat;
import java.util.Date;

final class TimePickDoneListener
        implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;
    final SheetContentDialog dialog;
    final PickerView endHourPicker;
    final PickerView endMinutePicker;
    final FanMode mode;
    /**
     * These are the start hour and minute pickers; the end time comes from the other pair.
     */
    final PickerView hourPicker;
    final PickerView minutePicker;

    TimePickDoneListener(WifiPlugSleepCurveActivity activity, SheetContentDialog dialog, PickerView hourPicker,
                         PickerView minutePicker, PickerView endHourPicker, PickerView endMinutePicker, FanMode mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        // Any exception inside ends the click with the dialog dismissed, no toast shown and no
        // activity started.
        try {
            Date startTime = dateTimeFormat.parse((new StringBuilder()).append(dateFormat.format(date)).append(" ").append(hourPicker.getCurrentItem()).append(":").append(minutePicker.getCurrentItem()).toString());
            // Both dates use today, so a pick of 22:00 to 06:00 gives an end earlier than the
            // start, and buildWaveList receives the two dates in that order.
            Date endTime = dateTimeFormat.parse((new StringBuilder()).append(dateFormat.format(date)).append(" ").append(endHourPicker.getCurrentItem()).append(":").append(endMinutePicker.getCurrentItem()).toString());
            SleepTaskResult result = new SleepTaskResult();
            result.enable = true;
            result.errCode = 0;
            if (mode == FanMode.COOL) {
                // A missing cool result or list is replaced by a new SleepTaskResult before its
                // list is cleared.
                if (WifiPlugOperator.sleepTasks == null || WifiPlugOperator.sleepTasks.sleepBeans == null) {
                    WifiPlugOperator.sleepTasks = new SleepTaskResult();
                }
                WifiPlugOperator.sleepTasks.sleepBeans.clear();
                WifiPlugOperator.sleepTasks.sleepBeans.addAll(activity.buildWaveList(mode, startTime, endTime));
                // The refilled list moves into the new result, so the old result's enable flag and
                // code give way to true and 0.
                result.sleepBeans = WifiPlugOperator.sleepTasks.sleepBeans;
                WifiPlugOperator.sleepTasks = result;
            } else {
                WifiPlugOperator.hotSleepTasks.sleepBeans.clear();
                WifiPlugOperator.hotSleepTasks.sleepBeans.addAll(activity.buildWaveList(mode, startTime, endTime));
                result.sleepBeans = WifiPlugOperator.hotSleepTasks.sleepBeans;
                WifiPlugOperator.hotSleepTasks = result;
            }
            Intent intent = new Intent(activity, WifiPlugSleepConfigActivity.class);
            if (mode == FanMode.COOL) {
                intent.putExtra("intent_param_cool", true);
            } else {
                intent.putExtra("intent_param_cool", false);
            }
            activity.startActivity(intent);

        } catch (Exception exception) {
        }
    }
}
