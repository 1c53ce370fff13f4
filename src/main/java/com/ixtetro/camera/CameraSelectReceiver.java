/*
 * Updates the camera settings screen from two broadcasts that carry DELAYED, INTERVAL, COUNT and
 * OVER ints. For the ACTIVITY_RECEIVER broadcast, the values are stored and the views reset when
 * OVER is 1; otherwise they are only shown. CameraStartReceiver sends the CHECK broadcast in
 * reply, with the service's settings. Its values are always stored into the activity, and then
 * either the views are reset or the check box of each non-zero setting is ticked. Bundle.getInt
 * yields 0 for a missing key, so an absent extra reads as unset.
 */
package com.ixtetro.camera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixtetro.airadvancedset.TimeUtil;
import com.ixtetro.icontrol.util.Logger;

/**
 * 相机设置页面广播接收器
 */
final class CameraSelectReceiver extends BroadcastReceiver {

    final CameraSelectActivity activity;

    CameraSelectReceiver(CameraSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("CAMERA.SELECT.ACTIVITY_RECEIVER")) {
            Bundle dataBundle = intent.getExtras();
            int delayed = dataBundle.getInt("DELAYED");
            int interval = dataBundle.getInt("INTERVAL");
            int count = dataBundle.getInt("COUNT");
            int over = dataBundle.getInt("OVER");
            Logger.d("CameraSelectActivity", "onReceive------------------delayed=" + delayed + ";   interval=" + interval + ";  count=" + count + ";  over="
                    + over);
            // OVER 1 marks a finished run, and the values become the activity's settings for
            // resetViews to redraw from. Otherwise they are live countdown values that are shown
            // but not stored, so the stored settings stay as they were.
            if (over == 1) {

                activity.delaySeconds = delayed;
                activity.intervalSeconds = interval;
                activity.repeatCount = count;
                activity.resetViews();
            } else {

                // Each value is split by splitMinutesToHoursMinutes. Element 0 goes to the hour
                // view and element 1 to the minute view, and the same holds for the interval.
                activity.delayHourView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(delayed)[0]);
                activity.delayMinuteView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(delayed)[1]);
                activity.intervalHourView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(interval)[0]);
                activity.intervalMinuteView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(interval)[1]);
                activity.countView.setText(TimeUtil.getInstance().padThreeDigits(count));
            }
        } else if (action.equals("CAMERA.SELECT.ACTIVITY_CHECK_RECEIVER")) {
            Logger.d("CameraSelectActivity", "onReceive----------intent=" + intent);

            Bundle dataBundle = intent.getExtras();
            activity.delaySeconds = dataBundle.getInt("DELAYED");
            activity.intervalSeconds = dataBundle.getInt("INTERVAL");
            activity.repeatCount = dataBundle.getInt("COUNT");
            int over = dataBundle.getInt("OVER");
            Logger.d("CameraSelectActivity", "onReceive---isServiceExisted=" + activity.isServiceRunning() + "----ACTIVITY_CHECK-----------delayed=" + activity.delaySeconds + ";   interval="
                    + activity.intervalSeconds + ";  count=" + activity.repeatCount + ";over=" + over);

            if (over == 1) {
                activity.resetViews();
            } else {

                // Views are refreshed from the reply only while isServiceRunning returns false;
                // while it returns true they are left as they are.
                if (!activity.isServiceRunning()) {
                    activity.delayHourView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(activity.delaySeconds)[0]);
                    activity.delayMinuteView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(activity.delaySeconds)[1]);
                    activity.intervalHourView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(activity.intervalSeconds)[0]);
                    activity.intervalMinuteView.setText(TimeUtil.getInstance().splitMinutesToHoursMinutes(activity.intervalSeconds)[1]);
                    activity.countView.setText(TimeUtil.getInstance().padThreeDigits(activity.repeatCount));
                }
                // For each non-zero setting, the static suppressCheckEvents flag is cleared just
                // before its box is ticked, so every tick happens with the flag off. A zero
                // setting leaves both its box and the flag untouched.
                if (activity.delaySeconds != 0) {
                    CameraSelectActivity.suppressCheckEvents = false;
                    activity.delayCheckBox.setChecked(true);
                }
                if (activity.intervalSeconds != 0) {
                    CameraSelectActivity.suppressCheckEvents = false;
                    activity.intervalCheckBox.setChecked(true);
                }
                if (activity.repeatCount != 0) {
                    CameraSelectActivity.suppressCheckEvents = false;
                    activity.countCheckBox.setChecked(true);
                }
            }
        }

    }

}
