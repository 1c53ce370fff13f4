/*
 * Starts a device scan on the given activity when clicked, doing the same as RescanClickListener.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.view.View.OnClickListener;

final class ScanClickListener implements OnClickListener {
    final StandardRemoteActivity activity;

    ScanClickListener(StandardRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startScan();
    }
}
