/*
 * Turns a result code into a message on the user activity's handler, so that handler decides what
 * the UI does.
 */
package com.ixtetro.icontrol;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.net.ResultCodeCallback;

final class OttResultCallback implements ResultCodeCallback {
    final ActivityUser activity;

    OttResultCallback(ActivityUser activity2) {
        super();
        activity = activity2;
    }

    @Override
    public final void onResultCode(int resultCode) {
        // Example: -3 becomes 1303; 10000 becomes 1301 and also marks the user's assets overdue;
        // any unlisted code, including 0, becomes 1302.
        switch (resultCode) {
        case -4:
            activity.handler.sendMessage(activity.handler.obtainMessage(1305));
            break;
        case -3:
            activity.handler.sendMessage(activity.handler.obtainMessage(1303));
            break;
        case -2:
            activity.handler.sendMessage(activity.handler.obtainMessage(1304));
            break;
        case 10000:
            activity.handler.sendMessage(activity.handler.obtainMessage(1301));
            VariableManager.getInstance().setUserAssetsOverdue();
            break;
        default:
        	activity.handler.sendMessage(activity.handler.obtainMessage(1302));
        }
    }
}
