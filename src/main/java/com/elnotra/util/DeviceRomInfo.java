/*
 * Holds a device type number, a ROM version and a time, which fastjson maps to the JSON keys
 * device, rom and time.
 */
package com.elnotra.util;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.Date;

/**
 * 设备ROM信息实体
 * 
 */
class DeviceRomInfo implements IJsonable {

	@JSONField(name = "device")
	int device;		//设备类型
	
	@JSONField(name = "rom")
	String rom;		//ROM版本
	
	/**
	 * The fields are package-private, so code in the same package can set them without the
	 * setters.
	 */
	@JSONField(name = "time")
	Date time;
	

	public int getDevice() {
		return device;
	}
	public String getRom() {
		return rom;
	}
	public Date getTime() {
		return time;
	}
	
	public void setDevice(int device) {
		this.device = device;
	}
	public void setRom(String rom) {
		this.rom = rom;
	}
	public void setTime(Date time) {
		this.time = time;
	}

}
