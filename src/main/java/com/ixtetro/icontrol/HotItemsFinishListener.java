/*
 * Click handler that closes the held hot-items activity with finish on any click, whatever view
 * was clicked.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class HotItemsFinishListener implements View.OnClickListener {
    final HotItemsActivity_ activity;

    HotItemsFinishListener(HotItemsActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
