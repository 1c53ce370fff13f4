/*
 * Closes the auto-match screen on a click delivered through onViewClick, finishing right after the
 * result is set.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class FinishActivityClickListener extends ExclusiveOnClickListener {
    private final AutoMatchRemoteActivity activity;

    FinishActivityClickListener(AutoMatchRemoteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // RESULT_OK is reported to the caller before finishing.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
