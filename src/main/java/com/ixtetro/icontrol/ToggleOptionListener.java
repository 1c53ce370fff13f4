/*
 * Click handler that flips the held ToggleButton's checked state on every click, so another view
 * can work the toggle. setChecked notifies any OnCheckedChangeListener registered on that button,
 * so the flip also runs that listener.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.ToggleButton;

import com.elnotra.ExclusiveOnClickListener;

final class ToggleOptionListener extends ExclusiveOnClickListener {
    final ToggleButton button;
    final ExactMatchRemoteActivity activity;

    ToggleOptionListener(ExactMatchRemoteActivity activity, ToggleButton button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onViewClick(View v) {
        if (!button.isChecked()) {
            button.setChecked(true);
        } else {
            button.setChecked(false);
        }
    }
}
