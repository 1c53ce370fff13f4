package com.ixtetro.icontrol;

import android.view.View;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.FeatureDialogBuilder;
import com.elnotra.view.CustomKeyAdapter;

/**
 * Toggles edit mode on the custom key adapter; the title icon shows the next action, a pen to
 * start and ok to finish.
 */
final class EditIconToggleListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;
    final CustomKeyAdapter toggleView;
    final FeatureDialogBuilder editIcon;

    EditIconToggleListener(BaseRemoteActivity activity, CustomKeyAdapter toggleView, FeatureDialogBuilder editIcon) {
        this.activity = activity;
        this.toggleView = toggleView;
        this.editIcon = editIcon;
    }

    @Override
    public final void onViewClick(View v) {
        if (toggleView.isEditMode()) {
            editIcon.setTitleRightIcon(R.drawable.selector_pen);
            toggleView.endEdit();
        } else {
            editIcon.setTitleRightIcon(R.drawable.selector_ok);
            toggleView.startEdit();
        }

    }
}
