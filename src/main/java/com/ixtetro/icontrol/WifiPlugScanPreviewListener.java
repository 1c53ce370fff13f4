/*
 * Returns the screen to scanning: shows the scan layout, hides the loading, loading-progress,
 * error and success layouts, and asks the capture handler to restart the preview.
 */
package com.ixtetro.icontrol;

import android.os.Message;
import android.view.View;

import com.ericaapps.remote.controlbj.R;

final class WifiPlugScanPreviewListener implements View.OnClickListener {
    final WifiPlugScanActivity activity;

    WifiPlugScanPreviewListener(WifiPlugScanActivity scanActivity) {
        activity = scanActivity;
    }

    public final void onClick(View view) {
        activity.scanLayout.setVisibility(View.VISIBLE);
        activity.loadLayout.setVisibility(View.GONE);
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadErrorLayout.setVisibility(View.GONE);
        activity.loadOkLayout.setVisibility(View.GONE);
        // When captureHandler is null only the layout visibility changes and no restart message is
        // sent.
        if (activity.captureHandler != null) {
            Message msg = new Message();
            msg.what = R.id.restart_preview;
            activity.captureHandler.sendMessage(msg);
        }
    }
}
