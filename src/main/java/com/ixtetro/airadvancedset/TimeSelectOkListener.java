/*
 * Confirms the interval chosen in TimeSelectDialog. It parses both pickers, converts the total to
 * milliseconds, stores it through VariableManager under the activity's sceneId, updates the
 * activity's two text views and closes the dialog.
 */
package com.ixtetro.airadvancedset;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.elnotra.widget.PickerView;
import com.ixtetro.icontrol.util.Logger;

// 时间选择完成确定按钮的监听
final class TimeSelectOkListener implements View.OnClickListener {

    final TimeSelectDialog dialog;


    final PickerView hour_view_air_re;

    final PickerView min_view_air_re;

    TimeSelectOkListener(TimeSelectDialog dialog,
                         PickerView hour_view, PickerView min_view) {
        this.dialog = dialog;
        hour_view_air_re = hour_view;
        min_view_air_re = min_view;
    }

    @Override
    public final void onClick(View v) {
        int hours_re = Integer.parseInt(hour_view_air_re.getCurrentItem());// 小时
        int minutes_re = Integer.parseInt(min_view_air_re.getCurrentItem());// 分钟
        // Hours and minutes become milliseconds: 1 and 30 give (60 + 30) * 60 * 1000 = 5,400,000.
        int time_millisecond = (hours_re * 60 + minutes_re) * 60 * 1000;
        Logger.log(dialog.activity.logTag, "保存间隔时间----------interval_time=" + time_millisecond);
        final VariableManager vm = VariableManager.getInstance();
        // The value is stored even when it is 0. The zero case below only changes the switch.
        vm.setAirIntervalTime(dialog.activity.sceneId, (long) time_millisecond);
        //当用户设置时间时间为 0 时，关闭定时器 关闭状态
        if (hours_re == 0 && minutes_re == 0) {
            dialog.activity.intervalCheck.setChecked(false);
        }
        // The text views get the padded values, so 5 shows as "05".
        dialog.activity.intervalHour.setText(TimeUtil.getInstance().padTwoDigits(hours_re));
        dialog.activity.intervalMinute.setText(TimeUtil.getInstance().padTwoDigits(minutes_re));
        dialog.dismiss();
    }
}
