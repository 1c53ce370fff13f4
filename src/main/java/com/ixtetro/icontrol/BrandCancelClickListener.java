/*
 * Cancel button for the brand picker: it sets a cancelled result on BrandSelectActivity and closes
 * it.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class BrandCancelClickListener extends ExclusiveOnClickListener {
    final BrandSelectActivity activity;

    BrandCancelClickListener(BrandSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        // The caller sees no brand picked.
        activity.setResult(Activity.RESULT_CANCELED);
        // finish() comes after setResult so the result is set before the activity closes.
        activity.finish();
    }
}
