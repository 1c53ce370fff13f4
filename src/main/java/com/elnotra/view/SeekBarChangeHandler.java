/*
 * Keeps a setting view's value label in step with its seek bar. Each progress change is optionally
 * passed through the view's converter, written back to the bar, and shown as text chosen by the
 * view's mode.
 */
package com.elnotra.view;

import android.widget.SeekBar;

import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.SignalSensitivity;

final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    private final SeekBarSettingView view;

    SeekBarChangeHandler(SeekBarSettingView view) {
        this.view = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Writing a changed value back fires this listener again with that value. The converter
        // must return its own outputs unchanged, or the calls keep repeating.
        if (view.progressEvaluator != null) {
            progress = view.progressEvaluator.convert(progress);
            view.seekBar.setProgress(progress);
        }

        if (view.mode == SettingType.SettingVolume)
            view.valueText.setText(view.prefix + progress + view.unit);
        else if (view.mode == SettingType.SettingSensivity) {
            // Sensitivity mode shows a level name instead of the number; every other mode shows
            // the prefix, number and unit.
            view.valueText.setText(DeviceHelper.getZazaSensivityName(SignalSensitivity.fromLevel(progress)));
        } else if (view.mode == SettingType.SettingAmpFactor)
            view.valueText.setText(view.prefix + progress + view.unit);
        else
            view.valueText.setText(view.prefix + progress + view.unit);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
