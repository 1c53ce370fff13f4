/*
 * Maps the five air-conditioner modes to the integer codes 0 to 4 and back, and turns each mode
 * into a localized label read from the app's string resources.
 */
package com.elnotra.entity.keygroup;

import android.content.Context;

import com.ericaapps.remote.controlbj.R;

public enum AirConditionerMode {// 空调遥控器工作模式
	auto(0), wind(1), drying(2), warm(3), cold(4);
	private final int value;

	AirConditionerMode(int value) {
		this.value = value;
	}

	/**
	 * Any code outside 0 to 4 falls back to auto instead of failing, so fromValue(7) returns auto.
	 */
	public static AirConditionerMode fromValue(int value) {
		switch (value) {
		case 0:
			return auto;
		case 1:
			return wind;
		case 2:
			return drying;
		case 3:
			return warm;
		case 4:
			return cold;
		default:
			return auto;
		}
	}

	public final int getValue() {
		return value;
	}

	/**
	 * Needs a Context so the label is resolved for the current locale.
	 */
	public final String getDisplayName(Context ctx) {
		String s = "";
		if (this == auto) {
			s = ctx.getString(R.string.AirConditionnerMode_mode_auto);
		} else if (this == wind) {
			s = ctx.getString(R.string.AirConditionnerMode_mode_wind);
		} else if (this == drying) {
			s = ctx.getString(R.string.AirConditionnerMode_mode_drying);
		} else if (this == warm) {
			s = ctx.getString(R.string.AirConditionnerMode_mode_warm);
		} else if (this == cold) {
			s = ctx.getString(R.string.AirConditionnerMode_mode_cold);
		}
		return s;
	}
}
