/*
 * Holds one step of an air-conditioner sequence: the power, mode, fan level and temperature values
 * sent by AlarmReceiver, their display labels, and the remote they go to. The activity reads the
 * first item's remote id to check that a stored list belongs to its scene, and its state panel
 * reads the enum values of the item last sent.
 */
package com.ixtetro.airadvancedset;

import com.ixtetro.IJsonable;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.FanMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.TemperatureMode;

public class AirSendItem implements IJsonable {
	private PowerMode power;
	private FanMode mode;
	private FanLevelMode wind_amount;
	private TemperatureMode temp;
	/**
	 * The four string fields are labels kept next to the enum values; sending reads only the enums
	 * and the remote.
	 */
	private String power_state;
	private String mode_state;
	private String amount_state;
	private String temp_state;
	/**
	 * Null here leads AlarmReceiver to put an empty REMOTE_ID in its refresh broadcast.
	 */
	private Remote remote;
	
	
	public PowerMode getPower() {
		return power;
	}
	public void setPower(PowerMode power) {
		this.power = power;
	}
	public FanMode getMode() {
		return mode;
	}
	public void setMode(FanMode mode) {
		this.mode = mode;
	}
	public FanLevelMode getWind_amount() {
		return wind_amount;
	}
	public void setWind_amount(FanLevelMode wind_amount) {
		this.wind_amount = wind_amount;
	}
	public TemperatureMode getTemp() {
		return temp;
	}
	public void setTemp(TemperatureMode temp) {
		this.temp = temp;
	}
	public String getPower_state() {
		return power_state;
	}
	public void setPower_state(String power_state) {
		this.power_state = power_state;
	}
	public String getMode_state() {
		return mode_state;
	}
	public void setMode_state(String mode_state) {
		this.mode_state = mode_state;
	}
	public String getAmount_state() {
		return amount_state;
	}
	public void setAmount_state(String amount_state) {
		this.amount_state = amount_state;
	}
	public String getTemp_state() {
		return temp_state;
	}
	public void setTemp_state(String temp_state) {
		this.temp_state = temp_state;
	}
	public Remote getRemote() {
		return remote;
	}
	public void setRemote(Remote remote) {
		this.remote = remote;
	}
	
	public AirSendItem() {
	}
	

	
	/**
	 * Sets only the four labels; the enum values and the remote stay null until their setters are
	 * called.
	 */
	public AirSendItem(String power_state, String mode_state, String amount_state, String temp_state) {
		super();
		this.power_state = power_state;
		this.mode_state = mode_state;
		this.amount_state = amount_state;
		this.temp_state = temp_state;
	}

}
