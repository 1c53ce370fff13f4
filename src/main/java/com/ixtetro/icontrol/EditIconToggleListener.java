/*
 * Click handler that toggles a custom-key adapter between edit and normal mode and swaps the
 * dialog title's right icon to match: the check icon while editing, the pen icon otherwise.
 */
package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.view.CustomKeyAdapter;

final class EditIconToggleListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;
    final CustomKeyAdapter adapter;
    final FeatureDialogBuilder builder;

    EditIconToggleListener(BaseRemoteActivity activity, CustomKeyAdapter adapter, FeatureDialogBuilder builder) {
        this.activity = activity;
        this.adapter = adapter;
        this.builder = builder;
    }

    @Override
    public final void onViewClick(View v) {
        // The adapter's current mode decides the direction, so repeated clicks alternate; the icon
        // is set before the mode changes.
        if (adapter.isEditMode()) {
            builder.setTitleRightIcon(R.drawable.selector_pen);
            adapter.endEdit();
        } else {
            builder.setTitleRightIcon(R.drawable.selector_ok);
            adapter.startEdit();
        }

    }
}
