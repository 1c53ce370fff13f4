/*
 * Handles a tap on the hot curve toggle. When it is checked and a hot curve is stored, HotSaveTask
 * resends that curve. When it is checked and no curve is stored, a curve is built from the hot
 * start and end times and sent through CoolSaveTask. When it is unchecked, OffTask sends the off
 * request. Each send disables both toggles until a result runnable enables them again.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class SleepCurveClickListener
    implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.hotPowerToggle.isChecked()) {
            activity.hotPowerToggle.setChecked(true);
            // A non-empty hot bean list, such as the one OffResultRunnable keeps after switching
            // off, is sent as it is.
            if (WifiPlugOperator.hotSleepTasks != null && WifiPlugOperator.hotSleepTasks.sleepBeans != null && WifiPlugOperator.hotSleepTasks.sleepBeans.size() > 0) {
                activity.coolPowerToggle.setEnabled(false);
                activity.hotPowerToggle.setEnabled(false);
                (new Thread(new HotSaveTask(this))).start();
            } else {
                // Each time string joins today's date with the text and is parsed in the default
                // locale and time zone; for example, a start text of 22:00 gives today at 22:00.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date date = new Date();
                try {
                    Date startTime = dateTimeFormat.parse((new StringBuilder()).append(dateFormat.format(date)).append(" ").append(activity.hotStartText.getText()).toString());
                    Calendar calendar = Calendar.getInstance();
                    // add moves one day ahead, carrying into the year, so
                    // the end time falls tomorrow.
                    calendar.add(Calendar.DAY_OF_YEAR, 1);
                    Date endTime = dateTimeFormat.parse((new StringBuilder()).append(dateFormat.format(calendar.getTime())).append(" ").append(activity.hotEndText.getText()).toString());
                    WifiPlugOperator.hotSleepTasks.sleepBeans.clear();
                    activity.coolPowerToggle.setEnabled(false);
                    activity.hotPowerToggle.setEnabled(false);
                    // The list is filled before the thread starts, because CoolSaveTask reads the
                    // hot beans only when it runs.
                    WifiPlugOperator.hotSleepTasks.sleepBeans.addAll(activity.buildWaveList(FanMode.HOT, startTime, endTime));
                    (new Thread(new CoolSaveTask(this))).start();
                } catch (Exception exception) {
                    // On failure nothing is sent; the toggle is unchecked, both toggles are
                    // enabled again and the failure is shown.
                    activity.hotPowerToggle.setChecked(false);
                    activity.curveNotBuilt();
                    return;
                }
            }
        } else {
            // Unchecked means switch off, and OffTask sends the existing hot beans with flag 0.
            activity.hotPowerToggle.setChecked(false);
            activity.coolPowerToggle.setEnabled(false);
            activity.hotPowerToggle.setEnabled(false);
            (new Thread(new OffTask(this))).start();
        }
    }
}
