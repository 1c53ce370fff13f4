/*
 * Save handler for the sleep item time picker. It turns the chosen temperature, day, hour and
 * minute into one timed infrared item and then refreshes the activity's task list. A null
 * existingItem makes a new item from the current air state of the plug's remote and appends it.
 * Otherwise the given item is edited in place from its own stored state. The picker views are
 * captured at construction and read only on click.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.entity.SheetContentDialog;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;
import com.ixtetro.icontrol.util.InfraredCodeBuilder;
import com.ixtetro.icontrol.util.IrStateConverter;
import com.ixtetro.device.model.IrWaveData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class SleepItemSaveClickListener implements View.OnClickListener {
    final WifiPlugSleepConfigActivity activity;
    final SheetContentDialog dialog;
    final IrWaveData existingItem;
    final PickerView temperaturePicker;
    final PickerView dayPicker;
    final PickerView hourPicker;
    final PickerView minutePicker;

    SleepItemSaveClickListener(WifiPlugSleepConfigActivity activity, SheetContentDialog dialog,
                               IrWaveData existingItem, PickerView temperaturePicker,
                               PickerView dayPicker, PickerView hourPicker, PickerView minutePicker) {
        this.activity = activity;
        this.dialog = dialog;
        this.existingItem = existingItem;
        this.temperaturePicker = temperaturePicker;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        AirState airState;
        IrWaveData newItem;
        // New items start from the remote's live air state, and edits start from the state encoded
        // in the item's description.
        if (existingItem == null) {
            newItem = new IrWaveData();
            airState = RemoteStateManager.getInstance().getAirState(
                    RemoteStateManager.getInstance().findRemoteInScenes(
                            activity.currentPlug.getRemote_id()));
        } else {
            newItem = existingItem;
            airState = (new IrStateConverter()).parseAirState(existingItem.getDesc());
        }

        // The temperature picker's text must parse as an integer, which TemperatureMode.fromValue
        // maps to the mode stored in the state.
        int temperature = Integer.valueOf(temperaturePicker.getCurrentItem());
        TemperatureMode temp_mode = TemperatureMode.fromValue(temperature);
        airState.setTemp(temp_mode);
        newItem.setDesc((new IrStateConverter()).encodeAirState(airState));

        // Codes are built for power on, with the state's mode and wind amount and the chosen
        // temperature. Only the first returned key's wave and frequency are kept.
        List<InfraredKey> irws = InfraredCodeBuilder.getInstance(activity).getAirStateInfrareds(
                RemoteStateManager.getInstance().findRemoteInScenes(
                        activity.currentPlug.getRemote_id()),
                airState,
                PowerMode.POWER_ON,
                airState.getMode(),
                airState.getWind_amount(),
                temp_mode);

        newItem.setWave(irws.get(0).getInfraredValues());
        newItem.setFreq(irws.get(0).getFreq());

        SimpleDateFormat date_formatter = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat datetime_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now = new Date();

        try {
            Date target_date;
            // That literal selects today's date, and any other day picker value selects tomorrow.
            // For hour 23 and minute 30 picked on day D, the parsed time is D 23:30 in the default
            // time zone.
            if (dayPicker.getCurrentItem().equals("今天"))
            {
                target_date = datetime_formatter.parse(
                        date_formatter.format(now) + " " +
                                hourPicker.getCurrentItem() + ":" +
                                minutePicker.getCurrentItem()
                );
            }
            else
            {
                Calendar cal = Calendar.getInstance();
                // Move to tomorrow
                cal.add(Calendar.DAY_OF_YEAR, 1);
                target_date = datetime_formatter.parse(
                        date_formatter.format(cal.getTime()) + " " +
                                hourPicker.getCurrentItem() + ":" +
                                minutePicker.getCurrentItem()
                );
            }
            // Milliseconds are divided down to whole seconds and stored as an int.
            newItem.setTimestamp((int) (target_date.getTime() / 1000L));
            // An edited item is already in sleepTasks, so only the list needs refreshing.
            if (existingItem != null) {
                activity.updateTaskList(activity.sleepTasks);
            } else {
                activity.sleepTasks.add(newItem);
                activity.updateTaskList(activity.sleepTasks);
            }
        } catch (Exception e) {
            // On a parse failure the method returns without a refresh. An edited item keeps its
            // new description, wave and frequency but its old timestamp, and a new item is not
            // added.
            return;
        }
    }
}
