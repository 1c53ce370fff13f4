package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class FinishActivityListener extends ExclusiveOnClickListener {
    final ExactMatchRemoteActivity activity;

    FinishActivityListener(ExactMatchRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // The result is set before finish() so the caller receives it.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
