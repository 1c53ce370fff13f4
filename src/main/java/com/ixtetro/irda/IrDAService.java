/*
 * Bridges two kinds of client through one bound service. Apps that bind with the IIrDAService
 * action register IIrDAServiceCallback objects, and the notify methods broadcast device, command,
 * room and program results to them. A peer that binds with the IrDAService action gets a Messenger
 * and receives numbered request Messages. Any request that no Messenger accepts waits in
 * pendingMessages until flushPendingMessages runs, and a request made while no peer is present
 * first broadcasts the bind-request action.
 */
package com.ixtetro.irda;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;

public class IrDAService extends Service {
	/**
	 * RemoteCallbackList drops entries whose process dies, and every walk over it must be
	 * bracketed by beginBroadcast and finishBroadcast.
	 */
	final RemoteCallbackList<IIrDAServiceCallback> callbacks = new RemoteCallbackList<IIrDAServiceCallback>();
	/**
	 * Messenger endpoints that receive request Messages; an entry is removed when sending to it
	 * throws RemoteException.
	 */
	final ArrayList<Messenger> clients = new ArrayList<Messenger>();
	private final Messenger messenger = new Messenger(new IrDAServiceHandler(this));
	/**
	 * Requests that reached no client, replayed and then discarded by flushPendingMessages.
	 */
	private final ArrayList<Message> pendingMessages = new ArrayList<Message>();

	private final IIrDAServiceStub binder = new ServiceBinder(this);

	// Sends to all clients; keeps the message for later if no client got it.
	private boolean sendOrQueue(int msgId, int arg1) {
		Message msg = Message.obtain(null, msgId, arg1, 0);
		boolean success = sendToClients(msg);
		// With two clients where one is dead, the dead one is removed, the live one gets the
		// message and nothing is queued; with zero clients the message is queued.
		if (!success) {
			pendingMessages.add(msg);
		}
		Logger.info("IrDAService", "client count=" + clients.size() + ",pending=" + pendingMessages.size());
		return success;
	}

	private boolean sendToClients(Message msg) {
		boolean sent = false;
		// Walks from the end so that clients.remove(i) cannot shift an unvisited entry into the
		// current index.
		for (int i = clients.size() - 1; i >= 0; i--) {
			try {
				clients.get(i).send(msg);
				sent = true;
			} catch (RemoteException e) {
				Log.e("IrDAService", "dead client at: " + i);
				clients.remove(i);
			}
		}
		return sent;
	}

	final void notifyStatus() {
		int count = callbacks.beginBroadcast();
		while (count > 0) {
			count--;

			// Each callback's RemoteException is swallowed, so one failing receiver does not stop
			// delivery to the rest.
			try {
				// Status 1 is sent with no command and no device; notifyDeviceSync uses 2 with a
				// device and notifyCommandSent uses 0 with a command.
				callbacks.getBroadcastItem(count).onDeviceSync(1, null, null);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}

	final void notifyCount(int count) {
		int n = callbacks.beginBroadcast();
		while (n > 0) {
			n--;

			try {
				callbacks.getBroadcastItem(n).onClientCount(count);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}

	
	final void notifyDeviceSync(Device deviceData) {
		int i = callbacks.beginBroadcast();
		Logger.debug("IrDAService", "setupDeviceSyncDeviceData.......................device = " + deviceData + ",i = " + i);
		while (i > 0) {
			i--;
			Logger.verbose("IrDAService", "setupDeviceSyncDeviceData.......................i = " + i);
			try {
				callbacks.getBroadcastItem(i).onDeviceSync(2, null, deviceData);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}

	
	
	final void notifyCommandSent(IrCommand irCommand) {
		int n = callbacks.beginBroadcast();
		while (n > 0) {
			n--;

			try {
				callbacks.getBroadcastItem(n).onDeviceSync(0, irCommand, null);
				Logger.debug("IrDAService", "setupDeviceSendingCommand..................irCommand = " + irCommand);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}
	
	final void notifyRooms(Rooms rooms) {
		int i = callbacks.beginBroadcast();
		Logger.debug("IrDAService", "syncRooms.......................syncRooms............" + "i = " + i + ",....roomsData = " + rooms);
		while (i > 0) {
			i--;
			try {
				Logger.verbose("IrDAService", "syncRooms.......................syncRooms............" + "i = " + i);
				callbacks.getBroadcastItem(i).onRooms(rooms);
			} catch (RemoteException e) {
				Logger.info("IrDAService", "syncRooms.......................syncRooms............" + "RemoteException");
				e.printStackTrace();
			}
		}
		callbacks.finishBroadcast();
	}
	final void notifyProgramInfo(ProgramInfo[] programInfos) {
		int i = callbacks.beginBroadcast();
		Logger.debug("IrDAService", "syncProgramInfo.......................syncProgramInfo............" + "i = " + i + ",....programInfos = " + programInfos);
		while (i > 0) {
			i--;
			try {
				IIrDAServiceCallback callback = callbacks.getBroadcastItem(i);
				Logger.verbose("IrDAService", "syncProgramInfo.......................syncProgramInfo............" + "i = " + i + ",callback = " + callback);
				callback.onProgramInfo(programInfos);
			} catch (RemoteException e) {
				Logger.info("IrDAService", "syncProgramInfo.......................syncProgramInfo............" + "RemoteException ->  " + e.getMessage());
				e.printStackTrace();
			}
		}
		callbacks.finishBroadcast();
	}

	
	final void notifyStateChanged() {
		int n;
		n = callbacks.beginBroadcast();
		while (n > 0) {
			n--;

			try {
				// Code 1 with no command; notifyAccessoryCommand uses 0 with a command, and
				// notifyDisconnected uses 2.
				callbacks.getBroadcastItem(n).onCommandSent(1, null);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}


	final void requestProgramInfo(int channel_id) {
		Logger.debug("IrDAService", "requestGetProgramInfo...............获取电视节目信息.....channel_id = " + channel_id );
		// With no Messenger client, this broadcast asks a peer to bind, and the request below is
		// queued rather than lost.
		if(clients.size() == 0){
			Logger.info("IrDAService","send ACTION_REQUEST_BIND_IRDA_APK");
			sendBroadcast(new Intent("com.ixtetro.tclfp.action.ACTION_REQUEST_BIND_IRDA_APK"));
		}
		// Code 1102 carries the channel id in arg1; requestChannelList sends 1103 and
		// requestCreateDevice sends 1101 in the same way.
		sendOrQueue(1102,channel_id);
	}
	
	final void notifyAccessoryCommand(IrCommand command) {
		Logger.debug("IrDAService", "accessorySendingCommand............irCommand = " + command);
		int n = callbacks.beginBroadcast();
		while (n > 0) {
			n--;
			
			try {
				Logger.verbose("IrDAService", "accessorySendingCommand........" + "i = " + n + "....irCommand = " + command);
				callbacks.getBroadcastItem(n).onCommandSent(0, command);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}

	final void notifyDisconnected() {
		int N;
		N = callbacks.beginBroadcast();
		while (N > 0) {
			N--;

			try {
				callbacks.getBroadcastItem(N).onCommandSent(2, null);
			} catch (RemoteException e) {
			}
		}
		callbacks.finishBroadcast();
	}

	final void requestChannelList(int operator_id) {
		if(clients.size() == 0){
			Logger.info("IrDAService","send ACTION_REQUEST_BIND_IRDA_APK");
			sendBroadcast(new Intent("com.ixtetro.tclfp.action.ACTION_REQUEST_BIND_IRDA_APK"));
		}
		sendOrQueue(1103, operator_id);
	}

	

	final void flushPendingMessages() {
		// Each queued Message is resent to the current clients and the send result is ignored. The
		// queue is then cleared in every case, including when there is no client.
		if (clients.size() > 0 && pendingMessages.size() > 0) {
			for (Message msg : pendingMessages) {
				sendToClients(msg);
			}
		}
		pendingMessages.clear();
	}

	final void reportClientCount() {
		if (clients.size() > 0) {
			int count;
			// Before API 17 there is no getRegisteredCallbackCount, so the count comes from
			// beginBroadcast, which must be paired with finishBroadcast.
			if (Build.VERSION.SDK_INT >= 17) {
				count = callbacks.getRegisteredCallbackCount();
			} else {
				count = callbacks.beginBroadcast();
				callbacks.finishBroadcast();
			}
			// Sends 1003 with the number of registered callbacks in arg1, and only when at least
			// one Messenger client exists.
			sendOrQueue(1003, count);
		}
	}

	final void requestCreateDevice() {
		Logger.debug("IrDAService", "requestCreateDevice.............");
		if(clients.size() == 0){
			Logger.info("IrDAService", "send ACTION_REQUEST_BIND_IRDA_APK");
			sendBroadcast(new Intent("com.ixtetro.tclfp.action.ACTION_REQUEST_BIND_IRDA_APK"));
		}
		sendOrQueue(1101, 0);
	}

	final String[] getAppVersion() {
		// Returns versionCode and versionName as strings, or null if the package lookup fails.
		String[] version = null;
		PackageManager manager = getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(this.getPackageName(), PackageManager.GET_SERVICES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (info != null) {
			version = new String[2];
			version[0] = Integer.toString(info.versionCode);
			version[1] = info.versionName;
		}
		return version;
	}

	@Override
	public IBinder onBind(Intent intent) {
		Logger.debug("IrDAService", "IrDAService....................onBind");
		// The intent action picks the interface. The IIrDAService name gets the callback binder
		// and also asks the Messenger peer to bind, the IrDAService name gets the Messenger
		// binder, and any other action gets null.
		if (IIrDAService.class.getName().equals(intent.getAction())) {
			sendBroadcast(new Intent("com.ixtetro.tclfp.action.ACTION_REQUEST_BIND_IRDA_APK"));
			return binder;
		} else if (IrDAService.class.getName().equals(intent.getAction())) {
			return messenger.getBinder();
		} else {
			return null;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.debug("IrDAService", "IrDAService....................onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// kill unregisters every callback, and both lists are emptied so no message outlives the
		// service.
		callbacks.kill();
		clients.clear();
		pendingMessages.clear();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug("IrDAService", "IrDAService....................onStartCommand");
		// START_STICKY asks the system to recreate the service after it is killed.
		return Service.START_STICKY;
	}

}
