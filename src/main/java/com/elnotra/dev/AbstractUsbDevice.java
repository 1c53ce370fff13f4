/*
 * Finds, opens and tracks a USB device whose first interface has exactly one IN and one OUT
 * endpoint; subclasses decide which devices match through isSupportedDevice and finish setup in
 * initialize. The constructor registers a UsbStateReceiver for attach, detach, permission and two
 * app-defined actions, then scans right away. The receiver calls back into scanDevices,
 * connectDevice and disconnect, and it shares the connected flag and the usbManager field.
 * connectDevice returns a status code, asks for permission when none is held, and broadcasts
 * USB_CONNECTED once the interface is claimed.
 */
package com.elnotra.dev;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.util.HashMap;
import java.util.Iterator;

public abstract class AbstractUsbDevice{

	private final BroadcastReceiver usbReceiver = new UsbStateReceiver(this);
	protected UsbDeviceConnection connection;
	protected UsbEndpoint	inEndpoint;
	protected UsbEndpoint	outEndpoint;
	UsbManager usbManager;
	protected Context context;
	private PendingIntent permissionIntent;
	private UsbDevice usbDevice;
	protected UsbInterface usbInterface;
	
	boolean connected = false;
	
	protected AbstractUsbDevice(Context context) {
		// The application context is kept because it outlives any activity, and it is used both
		// for the receiver registration and for later broadcasts.
		this.context = context.getApplicationContext();
		usbManager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
		permissionIntent = PendingIntent.getBroadcast(this.context, 0,
				new Intent("com.elnotra.netservice.USBService.USB_PERMISSION"), 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction("intent_action_check_devices_request");
		filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		filter.addAction("com.elnotra.netservice.USBService.USB_PERMISSION");
		filter.addAction("com.elnotra.netservice.intent.action.usb_inserted");
		// Registration happens before scanDevices, so the permission reply to a request made
		// during this first scan reaches the receiver.
		this.context.registerReceiver(usbReceiver, filter);
	    scanDevices();
	}
	
	void broadcastConnectionState(boolean connected) {
		if (connected) {
			context.sendBroadcast(new Intent("com.elnotra.netservice.USBService.action.USB_CONNECTED"));
		} else {
			context.sendBroadcast(new Intent("com.elnotra.netservice.USBService.action.USB_DISCONNECTED"));
		}
	}
	
	/**
	 * @param device
	 * @return error code:
	 *         0 : 打开成功
	 *         -1 : 非自定义设备。
	 *         -2 : 端点数不为2。
	 *         -3 : 缺少输入或输出端点。
	 *         3 : 无USB权限。
	 *         4 : 端口被占用。
	 */
	final int connectDevice(UsbDevice device) {
		// The flag is cleared first, so every failure code below leaves the object reporting not
		// connected.
		connected = false;
		
		if (usbDevice != device) {
			usbDevice = device;
		}
		int result = 0;
		if (device.getInterfaceCount() <= 0) {
			result = -1;//非自定义设备。
		} else {
			UsbInterface intf = device.getInterface(0);
			if (intf.getEndpointCount() != 2) {
				result = -2;//端点数不为2。
			} else {
				// After these swaps epOut holds the OUT endpoint and ep1 holds the IN endpoint. If
				// endpoint 0 is OUT and 1 is IN, epOut=ep0 and ep1 stays as it is; if 0 is IN and
				// 1 is OUT, epOut=ep1 and ep1=ep0. Two IN endpoints leave epOut null, and two OUT
				// endpoints leave ep1 null, so both cases give -3.
				UsbEndpoint ep0=null,ep1=null;
				UsbEndpoint		epOut = null;
				ep0 = intf.getEndpoint(0);
				if (ep0.getDirection() != UsbConstants.USB_DIR_IN) {
					epOut = ep0;
					ep0 = null;
				}
				ep1 = intf.getEndpoint(1);
				if (ep1.getDirection() != UsbConstants.USB_DIR_IN) {
					epOut = ep1;
					ep1 = ep0;
				}
				if (ep1 == null || epOut == null) {
					result = -3;//缺少输入或输出端点
				} else {
					boolean granted = usbManager.hasPermission(device);
					if (!granted) {
						result = 3;//无USB权限
					} else {
						UsbDeviceConnection deviceConnection = usbManager.openDevice(device);
						// Both a null connection from openDevice and a refused forced
						// claimInterface give code 4.
						if (deviceConnection == null || !deviceConnection.claimInterface(intf, true)) {
							result = 4;// 被占用
						} else {
							connection = deviceConnection;
							usbInterface = intf;
							inEndpoint = epOut;
							outEndpoint = ep1;
							// connected takes the result of initialize(), while the return code is
							// already 0 at this point.
							connected = initialize();
						}
					}
				}
			}
		}
		if (result == 0) {
			broadcastConnectionState(true);
		} else if(result == 3) {
			// The user's answer comes back as the USB_PERMISSION broadcast, and UsbStateReceiver
			// reconnects only if permission was granted.
			usbManager.requestPermission(device, permissionIntent);
		}
		return result;
	}
	
	public abstract boolean initialize();
	public boolean checkParams(int hz, int len) {
		return true;
	}
	public abstract boolean isSupportedDevice(UsbDevice device);

	/**
	 * The interface is released before the connection is closed. With no open connection, the
	 * method only clears the flag and the endpoint fields.
	 */
	public void disconnect() {
		connected = false;
		if (connection != null) {
			connection.releaseInterface(usbInterface);
			connection.close();
		}
		connection = null;
		inEndpoint = null;
		outEndpoint = null;
	}

	/**
	 * Returns 1 without a USB service, 2 with no attached devices, and 5 when none match.
	 * Otherwise it returns the connectDevice code for the first supported device in the map's
	 * iteration order, and any later matches are ignored.
	 */
	final int scanDevices() {
		if (usbManager == null) {
			return 1;//USB服务获取失败。
		}
		HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
		if (deviceList == null || deviceList.isEmpty()) {
			return 2;//没有USB连接。
		}
		Iterator<UsbDevice> iterator = deviceList.values().iterator();
		UsbDevice device;
		while (iterator.hasNext()) {
			device = iterator.next();
			if (isSupportedDevice(device)) {
				return connectDevice(device);
			}
		}
		return 5;//该设备不是指定连接类型。
	}

	public final boolean isConnected() {
		return connected;
	}
}
