/*
 * Forwards GATT events to a BleDeviceManager. Characteristic notifications, reads and descriptor
 * writes all pass data to dispatchResponse, and connection changes drive the manager's linked
 * state. A successful connection starts service discovery, and a successful discovery hands the
 * gatt to the manager and then reports the connection state.
 */
package com.elnotra.dev;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;

final class BleGattCallback extends BluetoothGattCallback {

	final BleDeviceManager device;

	BleGattCallback(BleDeviceManager device){
		this.device = device;
	}
	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		byte[] data = characteristic.getValue();
		// Notifications are always reported as successful. The second argument is true for every
		// forwarding callback here except onCharacteristicWrite.
		BleDeviceManager.dispatchResponse(device, true, true, data);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		byte[] data = characteristic.getValue();
		BleDeviceManager.dispatchResponse(device, true, status == BluetoothGatt.GATT_SUCCESS, data);
	}

	@Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
		byte[] data = characteristic.getValue();
		BleDeviceManager.dispatchResponse(device, false,  status == BluetoothGatt.GATT_SUCCESS, data);
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				BleDeviceManager.markLinked(device);
				device.updateStateFromConnection();
				gatt.discoverServices();
			}
			// Runs on every STATE_CONNECTED event, including ones whose status is not
			// GATT_SUCCESS.
			device.resetState();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			if (device.linked) {
				// linked is true : from connected to disconnected
				device.reset();
			}
			device.closeGatt();
		}
	}

	@Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
	}

	@Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
		byte[] data = descriptor.getValue();
		// Descriptor writes are forwarded like notifications, always marked successful.
		BleDeviceManager.dispatchResponse(device, true, true, data);
	}

	@Override
	public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
	}

	@Override
	public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			BleDeviceManager.onServicesDiscovered(device, gatt);
			device.reportConnectionState();
		}
	}

}
