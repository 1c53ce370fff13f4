/*
 * Holds one plug row's icon, name, status image, progress bar and action button for
 * WifiPlugAdapter.
 */
package com.elnotra.standardremote;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class WifiPlugViewHolder {
    public Button action;
    ImageView icon;
    public TextView name;
    public ProgressBar progress;
    public ImageView status;
}
