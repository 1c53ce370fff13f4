/*
 * Click handler that passes any click to the help activity's onBackPressed, so an on-screen button
 * acts like the system back key.
 */
package com.ixtetro.icontrol;

import android.view.View;

final class HelpBackListener implements View.OnClickListener {
    final HelpActivity_ activity;

    HelpBackListener(HelpActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
