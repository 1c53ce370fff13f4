/*
 * Handles clicks on the cool sleep-curve toggle by choosing one of three sends, each started on a
 * new thread. Checked with no stored tasks, it builds a cool curve into
 * WifiPlugOperator.sleepTasks and starts SleepCurveUpdateRunnable. Checked with stored tasks, it
 * starts SleepCurveEnableRunnable to resend them. Unchecked, it starts SleepCurveDisableRunnable.
 * Both toggles are disabled before a send, and the result runnables enable them again.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.socket.SleepTaskResult;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

final class SleepCurveSwitchClickListener implements android.view.View.OnClickListener {
    final WifiPlugSleepCurveActivity activity;

    SleepCurveSwitchClickListener(WifiPlugSleepCurveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.coolPowerToggle.isChecked()) {
            activity.coolPowerToggle.setChecked(true);

            // A null result, a null list and an empty list all count as having no stored curve.
            if (WifiPlugOperator.sleepTasks == null || WifiPlugOperator.sleepTasks.sleepBeans == null || WifiPlugOperator.sleepTasks.sleepBeans.size() <= 0) {
                SimpleDateFormat date_formatter = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat datetime_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                Date now = new Date();
                try {
                    // The start is today at coolStartText and the end is tomorrow at coolEndText,
                    // both as HH:mm.
                    Date startTime = datetime_formatter.parse(date_formatter.format(now) + " " + activity.coolStartText.getText());
                    Calendar cal = Calendar.getInstance();
                    // The curve ends tomorrow
                    cal.add(Calendar.DAY_OF_YEAR, 1);
                    // With coolStartText 22:00 and coolEndText 07:00 on day D, the curve runs from
                    // D 22:00 to D+1 07:00.
                    Date endTime = datetime_formatter.parse(date_formatter.format(cal.getTime()) + " " + activity.coolEndText.getText());

                    if (WifiPlugOperator.sleepTasks == null || WifiPlugOperator.sleepTasks.sleepBeans == null) {
                        WifiPlugOperator.sleepTasks = new SleepTaskResult();
                    }
                    WifiPlugOperator.sleepTasks.sleepBeans.clear();
                    activity.coolPowerToggle.setEnabled(false);
                    activity.hotPowerToggle.setEnabled(false);
                    // buildWaveList fills the cleared list with cool mode waves between the two
                    // parsed times.
                    WifiPlugOperator.sleepTasks.sleepBeans.addAll(activity.buildWaveList(FanMode.COOL, startTime, endTime));
                    (new Thread(new SleepCurveUpdateRunnable(this))).start();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse or build failure the toggle is unchecked and the activity's
                    // curveNotBuilt is called.
                    activity.coolPowerToggle.setChecked(false);
                    activity.curveNotBuilt();
                }
            } else {
                activity.coolPowerToggle.setEnabled(false);
                activity.hotPowerToggle.setEnabled(false);
                (new Thread(new SleepCurveEnableRunnable(this))).start();
            }
        } else {
            activity.coolPowerToggle.setChecked(false);
            activity.coolPowerToggle.setEnabled(false);
            activity.hotPowerToggle.setEnabled(false);
            (new Thread(new SleepCurveDisableRunnable(this))).start();
        }
    }
}
