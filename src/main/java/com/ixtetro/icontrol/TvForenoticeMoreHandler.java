/*
 * Refreshes the forenotice screen on any message, whatever its what code: it dismisses a showing
 * loading dialog, then tells the adapter its data changed.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

final class TvForenoticeMoreHandler extends Handler {
    final TvForenoticeMoreActivity activity;

    TvForenoticeMoreHandler(final TvForenoticeMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        activity.adapter.notifyDataSetChanged();
    }
}
