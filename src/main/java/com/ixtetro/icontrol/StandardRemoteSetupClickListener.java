/*
 * On click, opens MachineTypeSelectActivity with the STANDARD_REMOTE flag set to true. Unlike the
 * Wi-Fi device listeners, it passes no scene id.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

final class StandardRemoteSetupClickListener implements android.view.View.OnClickListener {
    final NoIrTipActivity activity;

    StandardRemoteSetupClickListener(NoIrTipActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity, MachineTypeSelectActivity.class);
        intent.putExtra("STANDARD_REMOTE", true);
        activity.startActivity(intent);
    }
}
