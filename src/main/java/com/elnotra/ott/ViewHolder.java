/*
 * Caches the child views of one app tile so AppGridAdapter can rebind a recycled view without
 * looking them up again.
 */
package com.elnotra.ott;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {

    public ImageView icon;
    final AppGridAdapter adapter;
    public LinearLayout layout;
    public TextView separator;
    public TextView title;

    private ViewHolder(AppGridAdapter appgridadapter) {
        adapter = appgridadapter;
    }

    /**
     * The byte argument is unused; it only selects this constructor.
     */
    ViewHolder(AppGridAdapter appgridadapter, byte b) {
        this(appgridadapter);
    }

}
