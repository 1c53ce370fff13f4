/*
 * Keeps one row's name and check views, stored as that row's view tag.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    TextView nameView;
    ImageView checkView;
}
