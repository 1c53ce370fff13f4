/*
 * Enumerates remote-controllable device kinds, each tied to an integer code, and gives each a
 * spoken-style label. fromCode turns a numeric code back into a constant. toString looks up a
 * localized string resource through the application context, so string conversion depends on that
 * context being available.
 */
package com.elnotra.voice.model;

import android.content.Context;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;

public enum DeviceType
{
	tv(1), 
	air_conditioner(2),
	fan(3),
	projector(4),
	STB(5),
	DVx_VCx_CD_AV(6),
	camera(7),
	ir_switch(8), 
	amplifier(9), 
	IPTV(10), 
	OttBox(11),
	other(-1),
	ALL(-1000);
	
	private final int code;
	
	private DeviceType(int code) {
		this.code = code;
	}
	
	/**
	 * Codes 1 through 11 map one-to-one onto the first eleven constants. Anything else, including
	 * -1 and -1000, falls to default and yields other, so ALL is never produced here.
	 */
	public static DeviceType fromCode(int code)
	{
		DeviceType type;
		switch (code)
		{
		case 1:
			type = tv;
			break;
		case 2:
			type = air_conditioner;
			break;

		case 3:
			type = fan;
			break;
		case 4:
			type = projector;
			break;
		case 5:
			type = STB;
			break;
		case 6:
			type = DVx_VCx_CD_AV;
			break;
		case 7:
			type = camera;
			break;
		case 8:
			type = ir_switch;
			break;
		case 9:
			type = amplifier;
			break;
		case 10:
			type = IPTV;
			break;
		case 11:
			type = OttBox;
			break;
		default:
			type = other;
			break;
		}
		
		return type;
	}
	
	@Override
	public final String toString() {
		String text;
		Context context = IControlApplication.getAppContext();
		switch (this) {
		case tv:
			text = context.getString(R.string.voice_tv);
			break;
		case air_conditioner:
			text = context.getString(R.string.voice_air_conditioner);
			break;
		case fan:
			text = context.getString(R.string.voice_fan);
			break;
		case projector:
			text = context.getString(R.string.voice_projector);
			break;
		case STB:
			text = context.getString(R.string.voice_stb);
			break;
		case DVx_VCx_CD_AV:
			text = context.getString(R.string.voice_dvd);
			break;
		case camera:
			text = context.getString(R.string.voice_camera);
			break;
		case ir_switch:
			text = context.getString(R.string.voice_ir_switch);
			break;
		case amplifier:
			text = context.getString(R.string.voice_amplifier);
			break;
		case IPTV:
			text = context.getString(R.string.voice_iptv);
			break;
		case OttBox:
			text = context.getString(R.string.voice_ottbox);
			break;
		default:
			text = context.getString(R.string.voice_other);
			break;
		}
		return text;
	}

}
