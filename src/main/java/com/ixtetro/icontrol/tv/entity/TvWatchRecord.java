/*
 * Holds one viewing record whose JSON key names are bound by fastjson annotations. Besides the
 * show id, the channel id and the pt and et dates, each new instance fills in the device model,
 * the IMEI and an entry timestamp when it is constructed. out_time stays null until a setter
 * supplies it.
 */
package com.ixtetro.icontrol.tv.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.net.BaseService;
import com.ixtetro.icontrol.util.DeviceUtil;

import java.util.Date;

public final class TvWatchRecord  implements IJsonable{
	@JSONField(name="id")
	int id;
	
	@JSONField(name="tvshow_id")
	int tvshow_id;
	
	@JSONField(name="channel_id")
	int channel_id;
	
	@JSONField(name="pt")
	Date pt;
	
	@JSONField(name="et")
	Date et;
	
	/**
	 * Field initializers run on every construction, so each instance asks DeviceUtil once for the
	 * model and once for the IMEI, passing it the context from BaseService.getContext().
	 */
	@JSONField(name="device")
	String device = DeviceUtil.getDeviceModel();
	
	@JSONField(name="imei")
	String imei = DeviceUtil.getImei(BaseService.getContext());

	/**
	 * This is the time the object was created, not the time the record is saved or sent, unless
	 * setIn_time replaces it.
	 */
	@JSONField(name="in_time")
	Date in_time = new Date();
	
	@JSONField(name="out_time")
	Date out_time ;

	public final int getChannel_id() {
		return channel_id;
	}

	public final String getDevice() {
		return device;
	}

	public final Date getEt() {
		return et;
	}

	public final int getId() {
		return id;
	}

	public final String getImei() {
		return imei;
	}

	public final Date getIn_time() {
		return in_time;
	}

	public final Date getOut_time() {
		return out_time;
	}

	public final Date getPt() {
		return pt;
	}

	public final int getTvshow_id() {
		return tvshow_id;
	}

	public final void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public final void setDevice(String device) {
		this.device = device;
	}

	public final void setEt(Date et) {
		this.et = et;
	}

	public final void setId(int id) {
		this.id = id;
	}

	public final void setImei(String imei) {
		this.imei = imei;
	}

	public final void setIn_time(Date in_time) {
		this.in_time = in_time;
	}

	public final void setOut_time(Date out_time) {
		this.out_time = out_time;
	}

	public final void setPt(Date pt) {
		this.pt = pt;
	}

	public final void setTvshow_id(int tvshow_id) {
		this.tvshow_id = tvshow_id;
	}

}
