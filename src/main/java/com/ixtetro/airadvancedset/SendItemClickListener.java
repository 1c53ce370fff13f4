/*
 * Handles taps on rows of the send list when no run is active: it marks the tapped row as selected
 * in the adapter and toggles that row's delete button between visible and gone.
 */
package com.ixtetro.airadvancedset;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.VariableManager;

final class SendItemClickListener implements AdapterView.OnItemClickListener {
    final AIRAdvanceSetActivity activity;

    SendItemClickListener(AIRAdvanceSetActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // During a run, taps on rows are ignored, so selection and the delete buttons stay as they
        // were.
        if (!VariableManager.getInstance().isAirOperation(this.activity.sceneId)) {
            this.activity.sendsAdapter.setSelectedPosition(position);
            this.activity.sendsAdapter.notifyDataSetChanged();
            TextView deleteBtn = (TextView) view.findViewById(R.id.air_advamce_item_delete);
            // 0 is View.VISIBLE, so a shown delete button is hidden, and a gone or invisible one
            // is shown.
            if (deleteBtn.getVisibility() == 0) {
                deleteBtn.setVisibility(View.GONE);
            } else {
                deleteBtn.setVisibility(View.VISIBLE);
            }
        }
    }
}
