/*
 * Runnable run on the UI thread that shows a long open-failure toast with the adapter's context.
 */
package com.elnotra.ott;

import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;

final class OpenFailToast implements Runnable {

    final OpenAppTask task;

    @Override
    public final void run() {
        Toast.makeText(task.itemClick.adapter.context, R.string.open_fail, Toast.LENGTH_LONG).show();
    }

    OpenFailToast(OpenAppTask opentask) {
        task = opentask;
    }
}
