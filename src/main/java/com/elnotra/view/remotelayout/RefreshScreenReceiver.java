/*
 * Redraws the air remote layout when a refresh broadcast arrives. When REMOTE_ID matches the
 * layout's remote, it refreshes the state strip, the dashboard and every key view, and if
 * hasWeakTempUp is set it first shows a tip and rebuilds the layout. With no REMOTE_ID it
 * refreshes the same parts, but only while the layout is shown, and it never shows the tip or
 * rebuilds. An id for another remote is ignored.
 */
package com.elnotra.view.remotelayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

final class RefreshScreenReceiver extends BroadcastReceiver {
    final AirRemoteLayoutNew layout;

    RefreshScreenReceiver(AirRemoteLayoutNew layout) {
        super();
        this.layout = layout;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String remoteId = intent.getStringExtra("REMOTE_ID");
        // remoteId is checked for null before equals, so a broadcast without the extra falls
        // through to the second branch.
        if (remoteId != null && remoteId.equals(layout.remote2.getId())) {
            Logger.info("RemoteLayout", "RefrashScreenBroadcastReceiver.................收到刷新空调屏幕广播");
            if (layout.littleStateLayout != null)
                layout.littleStateLayout.refresh();
            if (layout.hasWeakTempUp) {
                Toast.makeText(layout.context, R.string.diy_ac_show_tip, Toast.LENGTH_LONG).show();
                // Runs before the dashboard and key refreshes below, which read the layout's
                // fields afterwards.
                layout.initLayout();
            }
            if (layout.dashBoard != null)
                layout.dashBoard.refresh();

            // The null and size checks let a missing or empty key list pass without any refresh.
            if (layout.keyViews != null && layout.keyViews.size() > 0) {
                for (AirKeyView keyView : layout.keyViews) {
                    keyView.reloadKey();
                }
            }
        } else if (remoteId == null && layout.isShown()) {
            if (layout.littleStateLayout != null)
                layout.littleStateLayout.refresh();
            if (layout.dashBoard != null)
                layout.dashBoard.refresh();

            if (layout.keyViews != null && layout.keyViews.size() > 0) {
                for (AirKeyView keyView : layout.keyViews) {
                    keyView.reloadKey();
                }
            }
        }
    }
}
