/*
 * Refreshes the app grid when its broadcast arrives. It hides the loading and failure views, logs
 * the list size and notifies the adapter that wifiItems changed. The intent's action and extras
 * are not checked.
 */
package com.elnotra.ott;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

/**
 * 接收器：刷新应用列表视图
 */
final class WifiStatusReceiver extends BroadcastReceiver {
    final WifiMainActivity activity;

    WifiStatusReceiver(WifiMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        activity.loadingView2.setVisibility(View.GONE);
        activity.loadFailedLayout.setVisibility(View.GONE);
        Log.e("MainActivity", "list size is:" + activity.wifiItems.size());
        activity.adapter.notifyDataSetChanged();
    }
}
