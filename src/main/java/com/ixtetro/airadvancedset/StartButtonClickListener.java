/*
 * Starts or stops the timed air-conditioner run for the activity's scene. A click checks three
 * things in order: a non-empty send list, a checked interval switch and a checked count switch,
 * and shows a toast and returns at the first one that fails. With all three met, a run already
 * flagged in VariableManager is stopped. Otherwise the interval, count, send list and operation
 * flag are stored for the scene, the settings panels are hidden, the button shows its stop image,
 * and startTimer begins the run. A second click therefore stops the run the first click started.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.Logger;

final class StartButtonClickListener implements View.OnClickListener {
    final AIRAdvanceSetActivity activity;

    StartButtonClickListener(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        Logger.error(this.activity.logTag, "start_btn............onClick.............01");
        // An empty send list is rejected before anything else, even while a run is active.
        if (this.activity.sends.size() <= 0) {
            Toast.makeText(this.activity, this.activity.getString(R.string.air_advance_select_sends), Toast.LENGTH_LONG).show();
            return;
        }
        Logger.error(this.activity.logTag, "start_btn............onClick.............02");
        if (this.activity.intervalCheck.isChecked()) {
            Logger.error(this.activity.logTag, "start_btn............onClick.............03");
            if (this.activity.countCheck.isChecked()) {
                Logger.error(this.activity.logTag, "start_btn............onClick.............04");
                // Stopping clears only the operation flag and the timer; the stored interval,
                // count and send list are left in VariableManager.
                if (VariableManager.getInstance().isAirOperation(this.activity.sceneId)) {
                    Logger.error(this.activity.logTag, "start_btn............onClick.............05");
                    VariableManager.getInstance();
                    VariableManager.setAirOperation(this.activity.sceneId, false);
                    this.activity.stopTimer();
                    this.activity.spinnerLayout.setVisibility(View.VISIBLE);
                    this.activity.addButton.setVisibility(View.VISIBLE);
                    return;
                }
                Logger.error(this.activity.logTag, "start_btn............onClick.............06");
                this.activity.showStateLayout.setVisibility(View.VISIBLE);
                this.activity.spinnerLayout.setVisibility(View.GONE);
                this.activity.addButton.setVisibility(View.GONE);
                VariableManager.getInstance();
                // A nonzero stored interval is used as it is; only zero falls back to the
                // on-screen hour and minute fields.
                long intervalDate = VariableManager.getAirIntervalTime(this.activity.sceneId);
                if (intervalDate == 0) {
                    // Hours and minutes become milliseconds; for example, 01 and 30 give (60 + 30)
                    // * 60 * 1000 = 5,400,000. The product is computed in int and only then
                    // widened to long.
                    intervalDate = (long) ((((Integer.parseInt(this.activity.intervalHour.getText().toString()) * 60) + Integer
                            .parseInt(this.activity.intervalMinute.getText().toString())) * 60)
                            * 1000);
                }
                VariableManager.getInstance();
                VariableManager.setAirOperation(this.activity.sceneId, true);
                VariableManager.getInstance();
                // The remaining-repeats counter starts at the saved count, so the saved count
                // stays unchanged for the next run.
                VariableManager.setAirCountSubtractNumber(this.activity.sceneId,
                        VariableManager.getInstance().getAirCountNumber(this.activity.sceneId));
                VariableManager.getInstance();
                VariableManager.setAirSendsStateList(this.activity.sceneId, this.activity.sends);
                VariableManager.getInstance();
                VariableManager.setAirIntervalTime(this.activity.sceneId, intervalDate);
                // -1 clears any row selection, and notifyDataSetInvalidated redraws the list
                // without the highlight.
                this.activity.sendsAdapter.setSelectedPosition(-1);
                this.activity.sendsAdapter.notifyDataSetInvalidated();
                // The start button's background switches to the stop image for the current theme,
                // showing that the next click stops the run.
                if (this.activity.isBlack) {
                    this.activity.startButton.setBackgroundResource(R.drawable.shutter_stop_black);
                } else {
                    this.activity.startButton.setBackgroundResource(R.drawable.shutter_stop_white);
                }
                String tag = this.activity.logTag;
                StringBuilder append = new StringBuilder().append("开启系统计时----count=");
                VariableManager.getInstance();
                Logger.error(tag, append.append(VariableManager.getAirCountNumber(this.activity.sceneId)).append(
                        ",interval=").append(intervalDate).toString());
                // startTimer is called last, after the flag, counters, list and interval have all
                // been stored for the scene.
                this.activity.startTimer(intervalDate);
                return;
            }
            Toast.makeText(this.activity, this.activity.getString(R.string.camera_select_count), Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.activity, this.activity.getString(R.string.camera_select_interval_time), Toast.LENGTH_LONG).show();
    }
}
