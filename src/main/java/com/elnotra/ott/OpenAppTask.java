/*
 * Asks the OttClient to launch the package of the tapped tile, on a background thread. An
 * exception is only logged. An explicit false result is logged and a failure toast is shown
 * through runOnUiThread. Success posts an empty runnable to the tile's view.
 */
package com.elnotra.ott;

import android.app.Activity;
import android.util.Log;
import android.view.View;

final class OpenAppTask implements Runnable {

    final ItemClickListener itemClick;
    final OttClient client;
    final View view;

    OpenAppTask(ItemClickListener itemClickListener, OttClient client, View view) {
        itemClick = itemClickListener;
        this.client = client;
        this.view = view;
    }

    @Override
    public final void run() {
        boolean opened = true;
        try {
            // opened starts true, so only an explicit false result reports failure.
            opened = client.openApp(itemClick.adapter.apps.get(itemClick.position).getPackageName());
        } catch (Exception exception) {
            // No toast is shown on this path.
            Log.e("APPlistAdapter", "\u6253\u5f00\u76d2\u5b50\u5e94\u7528\u5931\u8d25");
            return;
        }
        if (!opened) {
            Log.e("APPlistAdapter", "\u6253\u5f00\u76d2\u5b50\u5e94\u7528\u5931\u8d25");
            ((Activity) itemClick.adapter.getContext()).runOnUiThread(new OpenFailToast(this));
            return;
        } else {
            view.post(new EmptyTask(this));
            return;
        }
    }
}
