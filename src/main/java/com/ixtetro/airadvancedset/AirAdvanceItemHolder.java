/*
 * Holds the views of one row of the advanced-set list, so AirAdvanceListAdapter.getView can get
 * them from the row's tag instead of looking each one up again.
 */
package com.ixtetro.airadvancedset;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AirAdvanceItemHolder {
    public TextView numberView;

    public TextView powerView;

    public TextView modeView;

    public TextView amountView;

    public TextView tempView;

    public Button deleteButton;

    public RelativeLayout lineLayout;

    final AirAdvanceListAdapter adapter;

    public AirAdvanceItemHolder(AirAdvanceListAdapter airAdvanceListAdapter) {
        adapter = airAdvanceListAdapter;
    }
}
