package com.ixtetro.icontrol;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class FinishActivityClickListener extends ExclusiveOnClickListener {
    private final AutoMatchRemoteActivity activity;

    FinishActivityClickListener(AutoMatchRemoteActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        // -1 equals Activity.RESULT_OK, which is reported to the caller before finishing.
        activity.setResult(-1);
        activity.finish();
    }
}
