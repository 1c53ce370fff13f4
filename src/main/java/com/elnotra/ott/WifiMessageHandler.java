/*
 * Updates the app-list screen from background results. Code 10 broadcasts the "refreshview" action
 * and hides the failure layout. Code 123 hides that layout and shows the message's string as a
 * toast. Every other code, including 0 from the load tasks, hides the loading view, redraws the
 * grid and shows the failure layout.
 */
package com.elnotra.ott;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

/**
 * 消息处理器
 */
final class WifiMessageHandler extends Handler {
    final WifiMainActivity activity;

    WifiMessageHandler(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 10) {
            Log.e("handler", "Receive 10");
            Intent intent = new Intent("refreshview");
            activity.sendBroadcast(intent);
            activity.loadFailedLayout.setVisibility(View.GONE);
        } else if (msg.what == 123) {
            activity.loadFailedLayout.setVisibility(View.GONE);
            Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_LONG).show();
        } else {
            activity.loadingView2.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();
            activity.loadFailedLayout.setVisibility(View.VISIBLE);
        }
    }
}
