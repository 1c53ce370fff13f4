/*
 * Restarts the device scan on the given activity when the attached view is clicked.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.view.View.OnClickListener;

final class RescanClickListener implements OnClickListener {
    final StandardRemoteActivity activity;

    RescanClickListener(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startScan();
    }
}
