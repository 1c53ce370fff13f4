/*
 * Bound service that takes UDP push packets on port 7773 and keeps the current box's app list in
 * step with them. Each call to receivePushMessage handles one packet. It opens the socket,
 * publishes it in pushSocket and blocks in receive. Only when the sender matches the current
 * client's host does it add or remove an app entry and ping the bound activity through
 * clientMessenger. onDestroy clears running and closes pushSocket, so a blocked receive ends.
 */
package com.elnotra.ott;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.os.Messenger;

import com.elnotra.app.IControlApplication;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class ReceiveServerPushMessage extends Service {

	
	/**
	 * Messenger to the bound activity; receivePushMessage sends what=0 through it after each
	 * packet from the current host, and a failed send is only logged.
	 */
	Messenger clientMessenger;
	private Messenger messenger;
	private PushReceiverThread receiverThread;
	
	/**
	 * Cleared by onDestroy and by any exception in receivePushMessage.
	 */
	boolean running = true;
	
	// Socket of the receive in progress, closed at destroy so a blocked receive returns.
	private volatile DatagramSocket pushSocket;
	
	private Handler handler = new MessageHandler(this);

	// Receives one pushed packet from the current box, updates its list and answers on port 7774
	static void receivePushMessage(ReceiveServerPushMessage service) {
		DatagramSocket socket = null;
		try {
			socket = new DatagramSocket(7773);
			service.pushSocket = socket;
			// Packet layout read below: a 4-byte cmd at offset 0, a 4-byte length at offset 4,
			// then the payload from offset 8. Anything past 10240 bytes is cut off by receive.
			byte[] buffer = new byte[10240];
			DatagramPacket packet = new DatagramPacket(buffer, 10240);
			socket.receive(packet);
			String hostAddress = packet.getAddress().getHostAddress();
			byte[] data = packet.getData();
			int cmd = StbClient.bytesToInt(data, 0);
			int length = StbClient.bytesToInt(data, 4);
			Log.e("ReceiveServerPushMessage", "get package from " + hostAddress + ",cmd:" + cmd);
			OttClient client = IControlApplication.getCurrentRemoteInfo();
			// Packets from any other host, or with no current client, change nothing but still get
			// the ack below.
			if (client != null && hostAddress.equals(client.getHost())) {
				// 241 adds an entry to the client's list, 242 removes one
				switch (cmd) {
					case 241: {
						// The entry is parsed from offset 8, and contains() uses AppInfo's equals,
						// so a duplicate is skipped and a new entry goes to the front of the list.
						AppInfo app = StbClient.parseAppInfo(data, 8);
						if (!client.getApps().contains(app)) {
							client.getApps().add(0, app);
						}
						break;
					}
					case 242: {
						// Keeps new String inside the received bytes. For example, a 20-byte
						// packet allows a length of up to 12, and a larger or negative length
						// leaves the list unchanged.
						if (length < 0 || length > packet.getLength() - 8) {
							break;
						}
						String packageName = new String(data, 8, length);
						// Built only from the package name, as the value that contains and remove
						// match against.
						AppInfo app = new AppInfo(null, null, packageName, true, 0);
						if (client.getApps().contains(app)) {
							client.getApps().remove(app);
						}
						break;
					}
					default:
						break;
				}
				try {
					service.clientMessenger.send(Message.obtain(null, 0));
				} catch (Exception e1) {
					Log.e("ReceiveServerPushMessage", "send message to activity failed!");
				}
			}
			// The ack goes to the current box, if one is selected, on port 7774. Any exception here
			// or above clears running.
			byte[] ack = {1, 1, 1, 1};
			OttClient current = IControlApplication.getCurrentRemoteInfo();
			if (current != null) {
				String ip = current.getHost();
				socket.send(new DatagramPacket(ack, 4, InetAddress.getByName(ip), 7774));
			}
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("ReceiveServerPushMessage", "receive broadcast failed!" + e);
			service.running = false;
		}
		// Also closes the socket on the failure path; on success it is already closed, and closing
		// a DatagramSocket twice has no effect.
		if (socket != null) {
			try {
				socket.close();
			} catch (Exception e) {}
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		
		Log.e("ReceiveServerPushMessage", "Service bound!");
		
		// Each bind wraps the same handler, so messages from any bound client reach one
		// MessageHandler.
		messenger = new Messenger(handler);
		return messenger.getBinder();
	}

	@Override
	public void onCreate() {
		Log.e("ReceiveServerPushMessage", "Service created!");
		
		receiverThread = new PushReceiverThread(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		running = false;
		// Read into a local because the receiving thread can replace the volatile field between
		// the null check and close.
		DatagramSocket s = pushSocket;
		if (s != null) {
			s.close();
		}
		receiverThread = null;
	}
	
	
	
	
	
}
