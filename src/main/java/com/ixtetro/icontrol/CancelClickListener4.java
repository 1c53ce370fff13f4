/*
 * Click handler for the provider picker's cancel control. It holds the StbProviderSelectActivity
 * it was built with and ends that activity on each click.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

/**
 * Cancel closes the provider picker with RESULT_CANCELED and no data.
 */
final class CancelClickListener4 extends ExclusiveOnClickListener {

    final StbProviderSelectActivity activity;

    CancelClickListener4(StbProviderSelectActivity stbProviderSelectActivity) {
        this.activity = stbProviderSelectActivity;
    }

    @Override
    public final void onViewClick(View v) {
        // setResult comes before finish so the canceled result is in place when the activity
        // closes.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
