/*
 * Fragment for editing a plug's timer task, held by WifiPlugTimerTaskActivity. onCreateView binds
 * the on and off rows, time labels, enable toggles and OK button, and gives each one a small
 * listener class. The rows open the time picker, the toggles enable a row or clear its time, and
 * OK saves through ConfigOkClickListener. None of these keep state of their own; they all read and
 * write the activity's periodicTask. Each toggle change and each time pick ends in
 * updateSaveButton.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.EpgTimePickerDialog;
import com.ixtetro.icontrol.util.Logger;

public final class TimerTaskConfigFragment extends Fragment {
    /**
     * A row can be clicked to open the picker only while enabled, and the matching toggle's
     * listener switches it on and off.
     */
    View powerOnRow;
    View powerOffRow;
    TextView powerOnTimeText;
    TextView powerOffTimeText;
    TextView periodText;
    ToggleButton powerOnToggle;
    ToggleButton powerOffToggle;
    Button okButton;
    /**
     * Owning activity, whose periodicTask, timeFormat, handler and wifiPlug are shared by every
     * listener class of this screen.
     */
    final WifiPlugTimerTaskActivity activity;
    
    TimerTaskConfigFragment(final WifiPlugTimerTaskActivity activity) {
        this.activity = activity;
    }
    
    /**
     * OK is enabled only if at least one toggle is checked and at least one time is set. For
     * example, the on toggle checked with no times gives disabled; the on toggle checked with on
     * 07:00 gives enabled. When a toggle is checked, periodicTask must be non-null, since its
     * times are read.
     */
    final void updateSaveButton() {
        if (!this.powerOnToggle.isChecked() && !this.powerOffToggle.isChecked()) {
            this.okButton.setEnabled(false);
        }
        else if (this.activity.periodicTask.getOn_time() != null || this.activity.periodicTask.getOff_time() != null) {
            this.okButton.setEnabled(true);
        }
        else {
            this.okButton.setEnabled(false);
        }
    }
    
    /**
     * Each call builds a new picker with a TimeSelectedCallback for the requested side. The day
     * picker is hidden after show, so only a time of day is chosen.
     */
    public final void showTimePicker(final boolean isOn) {
        final EpgTimePickerDialog epgTimePickerDialog = new EpgTimePickerDialog(this.getActivity(), new TimeSelectedCallback(this, isOn));
        epgTimePickerDialog.show();
        epgTimePickerDialog.hideDayPicker();
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        Logger.d(WifiPlugTimerTaskActivity.TAG, "onAttach.................activity = " + activity);
    }
    
    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Logger.d(WifiPlugTimerTaskActivity.TAG, "onCreateView................................container = " + viewGroup);
        final View inflate = layoutInflater.inflate(R.layout.fragment_wifiplug_timer_task_config, viewGroup, false);
        this.powerOnRow = inflate.findViewById(R.id.rlayout_poweron_time);
        this.powerOffRow = inflate.findViewById(R.id.rlayout_poweroff_time);
        this.powerOnTimeText = (TextView)inflate.findViewById(R.id.txtview_poweron_time);
        this.powerOffTimeText = (TextView)inflate.findViewById(R.id.txtview_poweroff_time);
        this.periodText = (TextView)inflate.findViewById(R.id.txtview_period);
        this.powerOnToggle = (ToggleButton)inflate.findViewById(R.id.togglebtn_poweron_enable);
        this.powerOffToggle = (ToggleButton)inflate.findViewById(R.id.togglebtn_poweroff_enable);
        this.okButton = (Button)inflate.findViewById(R.id.btn_config_task_ok);
        // Any row whose toggle is unchecked in the inflated layout starts disabled, matching what
        // the checked listeners do later on.
        if (!this.powerOnToggle.isChecked()) {
            this.powerOnRow.setEnabled(false);
        }
        if (!this.powerOffToggle.isChecked()) {
            this.powerOffRow.setEnabled(false);
        }
        this.powerOnRow.setOnClickListener(new PowerOnTimeClickListener(this));
        this.powerOffRow.setOnClickListener(new PowerOffTimeClickListener(this));
        this.powerOnToggle.setOnCheckedChangeListener(new PowerOnCheckedListener(this));
        this.powerOffToggle.setOnCheckedChangeListener(new PowerOffCheckedListener(this));
        // Nothing here calls updateSaveButton, so OK keeps its layout state until a toggle change,
        // a time pick or RefreshFragmentRunnable updates it.
        this.okButton.setOnClickListener(new ConfigOkClickListener(this));
        return inflate;
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
