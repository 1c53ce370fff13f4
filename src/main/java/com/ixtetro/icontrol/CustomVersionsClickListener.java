/*
 * Click handler that opens the more-custom-versions screen from the remote activity and then
 * dismisses the feature dialog it was given, so both the activity and that dialog must be supplied
 * at construction.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.entity.FeatureDialogBuilder;

final class CustomVersionsClickListener extends ExclusiveOnClickListener {
    final BaseRemoteActivity activity;
    final FeatureDialogBuilder dialog;

    CustomVersionsClickListener(BaseRemoteActivity activity, FeatureDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onViewClick(View v) {
        activity.startActivity(new Intent(activity, MoreCustomVersionsActivity_.class));
        dialog.dismiss();
    }
}
