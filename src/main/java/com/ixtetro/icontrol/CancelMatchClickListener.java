package com.ixtetro.icontrol;

import android.app.Activity;
import android.view.View;

final class CancelMatchClickListener implements View.OnClickListener {
    final PhysicalRemoteMatchActivity_ activity;

    CancelMatchClickListener(PhysicalRemoteMatchActivity_ physicalRemoteMatchActivity_) {
        this.activity = physicalRemoteMatchActivity_;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        // The result is set before finish so the caller receives it.
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
