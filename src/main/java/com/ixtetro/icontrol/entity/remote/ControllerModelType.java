/*
 * Maps integer codes to remote-control template types and back; each constant stores its code, and
 * fromCode turns a stored code into its constant.
 */
package com.ixtetro.icontrol.entity.remote;

import android.content.res.Resources;

//遥控器模板类型
public enum ControllerModelType {
	_default(0),

	optional(1),

	free(2),

	navigate_model(3),

	short_model(-1);			//短模板

	private final int code;

	ControllerModelType(int code){
		this.code = code;
	}

	public static ControllerModelType fromCode(int code){
		ControllerModelType type;
		switch(code){
		case 0:	type = ControllerModelType._default; break;
		case 1:	type = ControllerModelType.optional; break;
		case 2:	type = ControllerModelType.free; break;
		case 3: type = ControllerModelType.navigate_model; break;
		case -1:	type = ControllerModelType.short_model; break;
		// Unlike the other code enums here, an unknown code is not defaulted but throws, e.g.
		// fromCode(4) raises Resources.NotFoundException.
		default:throw new Resources.NotFoundException("ControllerModelType : 不支持值为 " + code + " 的遥控器模板类型枚举!");
		}

		return type;
	}
}
