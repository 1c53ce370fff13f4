/*
 * Links the fragment to the bound push service over Messenger. On connect it stores the service
 * messenger and registers replyHandler as the reply target; on disconnect it drops the messenger.
 */
package com.ixtetro.icontrol;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

final class MessengerConnection implements ServiceConnection {
    final WifiManageActivity activity;

    MessengerConnection(WifiManageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            activity.serviceMessenger = new Messenger(service);
            Messenger messenger = new Messenger(activity.replyHandler);
            // Message what 0 carries replyTo, so the service can answer to RefreshHandler; a
            // failed send is only logged.
            Message msg = Message.obtain(null, 0);
            msg.replyTo = messenger;
            activity.serviceMessenger.send(msg);
        } catch (Exception ex) {
            Log.e("WifiManageActivity", "register service error!");
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.serviceMessenger = null;
    }
}
