/*
 * Plain fastjson bean with no logic: each field is written under its JSONField key, and the
 * getters and setters only store and return values.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;

import java.util.List;

/**
 * Room config sent to the TV-guide server: the city and operator, the remote used on the set-top box
 * and the channel numbers the user edited.
 */
public final class ConfigUploadRequest  implements IJsonable{
	
	/**
	 * int fields default to 0, so a city, provider or machine type that is never set is sent as 0.
	 */
	@JSONField(name="city_id")
	int city_id;
	
	@JSONField(name="provider_id")
	int provider_id;
	
	@JSONField(name="machine_type")
	int machine_type;
	
	@JSONField(name="remote_id")
	String remote_id;
	
	@JSONField(name="remote_name")
	String remote_name;
	
	/**
	 * Set by the caller; unlike Request, nothing here fills the IMEI on construction.
	 */
	@JSONField(name="imei")
	String imei;
	
	/**
	 * Under fastjson's default settings, a null list is left out of the JSON, while an empty one
	 * is sent as [].
	 */
	@JSONField(name="nums")
	List<ChannelNum> nums;

	public final int getCity_id() {
		return city_id;
	}

	public final int getProvider_id() {
		return provider_id;
	}

	public final int getMachine_type() {
		return machine_type;
	}

	public final String getRemote_id() {
		return remote_id;
	}

	public final String getRemote_name() {
		return remote_name;
	}

	public final String getImei() {
		return imei;
	}

	public final List<ChannelNum> getNums() {
		return nums;
	}

	public final void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public final void setProvider_id(int provider_id) {
		this.provider_id = provider_id;
	}

	public final void setMachine_type(int machine_type) {
		this.machine_type = machine_type;
	}

	public final void setRemote_id(String remote_id) {
		this.remote_id = remote_id;
	}

	public final void setRemote_name(String remote_name) {
		this.remote_name = remote_name;
	}

	public final void setImei(String imei) {
		this.imei = imei;
	}

	public final void setNums(List<ChannelNum> nums) {
		this.nums = nums;
	}

}
