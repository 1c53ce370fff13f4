/*
 * Caches a step row's temperature and time texts and its two delete controls.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

final class SleepTaskViewHolder {
    TextView tempText;
    TextView timeText;
    TextView deleteConfirmText;
    ImageView deleteIcon;
}
