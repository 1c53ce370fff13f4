/*
 * Caches one list row's name text and check image between binds.
 */
package com.ixtetro.icontrol;

import android.widget.ImageView;
import android.widget.TextView;

final class AirRemoteViewHolder {

    ImageView checkImage;
    TextView nameText;
}
