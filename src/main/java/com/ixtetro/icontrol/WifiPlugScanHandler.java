/*
 * Reacts to Wi-Fi plug scan results on the scan activity's thread. Code 1 shows success, starts
 * background tasks to authorize a sub-account and match a controller, stores remote type 2 and
 * opens the remote screen on category 2. Codes 2 and 4 show the load error, and code 3 starts a
 * task that adds the plug using the device token in obj.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.elnotra.app.IControlApplication;

final class WifiPlugScanHandler extends Handler
{

    WifiPlugScanHandler(WifiPlugScanActivity activity)
    {
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
        case 1:
        {
            activity.showLoadOk();
            (new Thread(new AuthorizeSubAccountTask(this))).start();
            (new Thread(new MatchControllerTask(this))).start();
            // The two threads above are not awaited, so the remote screen may open before they
            // finish.
            IControlApplication.getInstance();
            IControlApplication.saveDisplayedRemoteType(2);
            Intent intent = new Intent(activity, BaseRemoteActivity.class);
            intent.putExtra("intent_param_use_remote_category", 2);
            RemoteMenuFragment.setWifiPlugShowing(true);
            activity.startActivity(intent);
            break;
        }
        case 2:
            activity.showLoadError();
            break;
        case 3:
        {
            // obj must be a String or the cast throws ClassCastException.
            String deviceToken = (String)msg.obj;
            (new Thread(new WifiPlugAddTask(this, deviceToken))).start();
            break;
        }
        case 4:
            activity.showLoadError();
            break;
        default:
            break;
        }
    }

    final WifiPlugScanActivity activity;
}
