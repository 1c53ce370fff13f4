/*
 * Builds a row of icon-plus-label items, one for each entry of a list supplied by the caller,
 * using the same layout_air_state container and cell-based sizing as the icon-only state row.
 * Items are built once in the constructor from the list as it is at that moment. Later changes to
 * that list do not show until a new instance is made.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.Remote;

import java.util.List;

public class NewAirLittleStateLayoutInfo extends RelativeLayout {
    private LinearLayout container;
    private List<AirKeyDisplay> states;

    private Remote remote;
    private int unit;

    public NewAirLittleStateLayoutInfo(Context context, Remote remote, List<AirKeyDisplay> states) {
        super(context);
        this.remote = remote;
        // Stored by reference, not copied. It must be non-null because buildItems iterates it
        // straight away.
        this.states = states;
        View view = inflate(getContext(), R.layout.layout_air_state, null);
        container = (LinearLayout) view.findViewById(R.id.ly_container);
        addView(view);
        unit = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 4 * unit);
        params.leftMargin = unit;
        params.topMargin = unit;
        setLayoutParams(params);
        buildItems();
    }

    private void buildItems() {
        // List order is display order, and an empty list leaves the row empty.
        for (AirKeyDisplay item : states) {
            LinearLayout itemLayout = (LinearLayout) inflate(getContext(), R.layout.item_air_state_info, null);
            ImageView imageViewState = (ImageView) itemLayout.findViewById(R.id.imageState);
            TextView textViewState = (TextView) itemLayout.findViewById(R.id.textState);
            imageViewState.setImageResource(item.getStatusRes());
            textViewState.setText(getResources().getString(item.getLabelRes()));
            // Each item is two cells wide and four tall, filling the row's full height; with a 30
            // px cell that is 60 by 120 px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(2 * unit, 4 * unit);
            params.gravity = Gravity.CENTER_VERTICAL;
            params.rightMargin = 10;
            itemLayout.setLayoutParams(params);
            container.addView(itemLayout);
        }
    }
}
