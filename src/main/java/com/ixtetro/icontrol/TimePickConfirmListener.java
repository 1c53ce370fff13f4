/*
 * Confirms a start and end time picked in a sheet dialog and sends a new curve for the given mode.
 * It builds today's start and end dates from the pickers, shows them in that mode's text views,
 * builds the wave list and hands it to LoadListTask on a new thread. LoadListResultRunnable later
 * applies the plug's reply, and both toggles stay disabled until then.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.SheetContentDialog;
import com.elnotra.widget.PickerView;
import com.ixtetro.device.model.IrWaveData;
import com.ixtetro.icontrol.entity.remote.air.FanMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class TimePickConfirmListener
        implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;
    final SheetContentDialog dialog;
    final PickerView endHourPicker;
    final PickerView endMinutePicker;
    /**
     * COOL selects the cool texts here and the cool branch of the result runnable, and any other
     * mode is treated as hot.
     */
    final FanMode mode;
    final PickerView startHourPicker;
    final PickerView startMinutePicker;

    TimePickConfirmListener(WifiPlugSleepCurveActivity activity, SheetContentDialog dialog, PickerView startHourPicker,
                            PickerView startMinutePicker, PickerView endHourPicker, PickerView endMinutePicker, FanMode mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.startHourPicker = startHourPicker;
        this.startMinutePicker = startMinutePicker;
        this.endHourPicker = endHourPicker;
        this.endMinutePicker = endMinutePicker;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first. On an exception below nothing is sent, the toggles are
        // enabled again and the failure is shown.
        dialog.dismiss();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date();
        // A fresh list is made for each click and handed to the worker, so it shares no list with
        // the global results.
        ArrayList<IrWaveData> waveList = new ArrayList<IrWaveData>();
        try {
            // Start and end both use today's date, unlike SleepCurveClickListener, which puts the
            // end on the next day; for example, pickers showing 23 and 0 join to 23:0, which
            // parses as today at 23:00.
            Date startTime = dateTimeFormat.parse((new StringBuilder()).append(dateFormat.format(date)).append(" ").append(startHourPicker.getCurrentItem()).append(":").append(startMinutePicker.getCurrentItem()).toString());
            Date endTime = dateTimeFormat.parse((new StringBuilder()).append(dateFormat.format(date)).append(" ").append(endHourPicker.getCurrentItem()).append(":").append(endMinutePicker.getCurrentItem()).toString());
            if (mode == FanMode.COOL) {
                activity.coolStartText.setText((new StringBuilder()).append(startHourPicker.getCurrentItem()).append(":").append(startMinutePicker.getCurrentItem()).toString());
                activity.coolEndText.setText((new StringBuilder()).append(endHourPicker.getCurrentItem()).append(":").append(endMinutePicker.getCurrentItem()).toString());
            } else {
                activity.hotStartText.setText((new StringBuilder()).append(startHourPicker.getCurrentItem()).append(":").append(startMinutePicker.getCurrentItem()).toString());
                activity.hotEndText.setText((new StringBuilder()).append(endHourPicker.getCurrentItem()).append(":").append(endMinutePicker.getCurrentItem()).toString());
            }
            // The toggles are disabled before the list is built, so they stay off while the send
            // is pending.
            activity.coolPowerToggle.setEnabled(false);
            activity.hotPowerToggle.setEnabled(false);
            waveList.addAll(activity.buildWaveList(mode, startTime, endTime));
            (new Thread(new LoadListTask(this, waveList))).start();

        } catch (Exception exception) {
            activity.curveNotBuilt();
        }
    }
}
