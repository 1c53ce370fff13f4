/*
 * On click, opens WifiPlugScanActivity with a plain startActivity, so no result comes back, unlike
 * the scene listener's request code.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;

final class WifiPlugScanClickListener extends ExclusiveOnClickListener {
    WifiPlugScanClickListener(BaseRemoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View v) {
        Intent intent = new Intent(activity, WifiPlugScanActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Context used both to build the intent and to start the activity.
     */
    final BaseRemoteActivity activity;
}
