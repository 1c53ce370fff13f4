/*
 * Caches the views of one row that can show progress and a status icon.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ProgressItemHolder {
    TextView titleText;
    ImageView icon;
    TextView subtitleText;
    ProgressBar progressBar;
    ImageView statusIcon;
}
