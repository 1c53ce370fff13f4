/*
 * Holds a row's text view in the view tag so TextItemAdapter can reuse it.
 */
package com.elnotra.view.fragment;

import android.widget.TextView;

final class ViewHolder {
    TextView titleView;

    ViewHolder() {
    }
}
