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

/**
 * Turns the picked start and end into a new cool or hot task held in memory, then opens
 * WifiPlugSleepConfigActivity. Nothing is sent to the plug here.
 */
final class TimePickDoneListener
        implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;
    final SheetContentDialog dialog;
    final PickerView endHourPicker;
    final PickerView endMinutePicker;
    final FanMode mode;
    final PickerView hourPicker;
    final PickerView minutePicker;

    TimePickDoneListener(WifiPlugSleepCurveActivity wifiplugsleepcurveactivity, SheetContentDialog sheetcontentdialog, PickerView pickerview,
                         PickerView pickerview1, PickerView pickerview2, PickerView pickerview3, FanMode fanmode) {
        activity = wifiplugsleepcurveactivity;
        dialog = sheetcontentdialog;
        hourPicker = pickerview;
        minutePicker = pickerview1;
        endHourPicker = pickerview2;
        endMinutePicker = pickerview3;
        mode = fanmode;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so a swallowed exception below leaves it closed and no
        // activity started.
        dialog.dismiss();
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpledateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        try {
            // Picker values are appended as plain numbers. Hour 7 and minute 5 give "7:5", which
            // the pattern reads as 07:05.
            Date date1 = simpledateformat1.parse((new StringBuilder()).append(simpledateformat.format(date)).append(" ").append(hourPicker.getCurrentItem()).append(":").append(minutePicker.getCurrentItem()).toString());
            // The end uses the same date as the start, so an end earlier than the start lies
            // before it.
            Date date2 = simpledateformat1.parse((new StringBuilder()).append(simpledateformat.format(date)).append(" ").append(endHourPicker.getCurrentItem()).append(":").append(endMinutePicker.getCurrentItem()).toString());
            SleepTaskResult sleeptaskresult = new SleepTaskResult();
            sleeptaskresult.enable = true;
            sleeptaskresult.errCode = 0;
            if (mode == FanMode.COOL) {
                // The existing bean list is refilled in place and carried into the new result, so
                // other holders of that list see the new beans.
                WifiPlugOperator.sleepTasks.sleepBeans.clear();
                WifiPlugOperator.sleepTasks.sleepBeans.addAll(activity.buildWaveList(mode, date1, date2));
                sleeptaskresult.sleepBeans = WifiPlugOperator.sleepTasks.sleepBeans;
                WifiPlugOperator.sleepTasks = sleeptaskresult;
            } else {
                WifiPlugOperator.hotSleepTasks.sleepBeans.clear();
                WifiPlugOperator.hotSleepTasks.sleepBeans.addAll(activity.buildWaveList(mode, date1, date2));
                sleeptaskresult.sleepBeans = WifiPlugOperator.hotSleepTasks.sleepBeans;
                WifiPlugOperator.hotSleepTasks = sleeptaskresult;
            }
            Intent intent = new Intent(activity, WifiPlugSleepConfigActivity.class);
            // The boolean extra tells the config screen which mode was picked.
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
