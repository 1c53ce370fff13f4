/*
 * Maps five fan-speed levels, zero to four, to matching integer codes.
 */
package com.elnotra.entity.keygroup;

import android.content.res.Resources;

public enum WindAmount {
	zero(0), one(1), two(2), three(3), four(4);
	private final int value;

	WindAmount(int value) {
		this.value = value;
	}

	/**
	 * Unlike the air-conditioner mode lookup, an unknown code such as 5 throws
	 * Resources.NotFoundException instead of returning a default.
	 */
	public static WindAmount fromValue(int value) {
		switch (value) {
		case 0:
			return zero;
		case 1:
			return one;
		case 2:
			return two;
		case 3:
			return three;
		case 4:
			return four;
		default:
			throw new Resources.NotFoundException("DeviceMode : 不支持值为 " + value + " 的风量!");
		}
	}

	public final int getValue() {
		return value;
	}
}
