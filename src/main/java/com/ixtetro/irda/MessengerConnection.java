/*
 * Stores the service's messenger when the bind completes, registers the manager's callback
 * messenger with the service and marks the manager bound. On disconnect it clears both fields, so
 * sendMessage stops sending.
 */
package com.ixtetro.irda;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

final class MessengerConnection implements ServiceConnection {
    final IrDAManager manager;

    MessengerConnection(IrDAManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        manager.serviceMessenger = new Messenger(service);
        try {
            // register with the service
            Message msg = Message.obtain(null, 1001);
            msg.replyTo = manager.callbackMessenger;
            manager.serviceMessenger.send(msg);
            // Set only after the register send succeeds. On a RemoteException the messenger stays
            // stored but isBound remains false, so no requests go out.
            manager.isBound = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        manager.serviceMessenger = null;
        manager.isBound = false;
    }
}
