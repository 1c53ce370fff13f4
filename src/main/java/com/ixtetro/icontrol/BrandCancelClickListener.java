package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class BrandCancelClickListener extends ExclusiveOnClickListener {
    final BrandSelectActivity activity;

    BrandCancelClickListener(BrandSelectActivity brandselectactivity) {
        super();
        activity = brandselectactivity;
    }

    @Override
    public final void onViewClick(View view) {
        // Result code 0 equals RESULT_CANCELED, so the caller sees no brand picked.
        activity.setResult(0);
        activity.finish();
    }
}
