/*
 * Caches a plan row's start and end texts and its power toggle.
 */
package com.elnotra.view;

import android.widget.TextView;
import android.widget.ToggleButton;

final class SleepPlanViewHolder {
    TextView tempStartText;
    TextView timeStartText;
    TextView tempEndText;
    TextView timeEndText;
    ToggleButton powerToggle;
}
