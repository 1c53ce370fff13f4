/*
 * Carries an app's volume, device name and IMEI as a small JSON-mapped value with plain getters
 * and setters; the class and its accessors are final, so subclasses cannot change how these values
 * are read or stored.
 */
package com.ixtetro.icontrol.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

/**
 * 记录App内的一些信息，主要包括音量和设备
 */
public final class DeviceInfo implements IJsonable {

	/**
	 * 音量
	 */
	@JSONField(name = "volume")
	int volume;

	/**
	 * 设备名
	 */
	@JSONField(name = "device")
	String device;

	/**
	 * 设备的IMEI号
	 */
	@JSONField(name = "imei")
	String imei;

	/**
	 * Leaves volume at 0 and both device and imei null until the setters fill them in.
	 */
	public DeviceInfo() {
	}

	/**
	 * 使用音量、设备名和IMEI号构造对象
	 */
	public DeviceInfo(int volume, String device, String imei) {
		this.volume = volume;
		this.device = device;
		this.imei = imei;
	}

	/**
	 * 获取设备名
	 */
	public final String getDevice() {
		return device;
	}

	/**
	 * 获取IMEI号
	 */
	public final String getImei() {
		return imei;
	}

	/**
	 * 获得音量
	 */
	public final int getVolume() {
		return volume;
	}

	public final void setDevice(String device) {
		this.device = device;
	}

	public final void setImei(String imei) {
		this.imei = imei;
	}

	public final void setVolume(int volume) {
		this.volume = volume;
	}
}
