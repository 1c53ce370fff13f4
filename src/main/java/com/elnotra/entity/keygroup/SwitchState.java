/*
 * Maps the two switch states to the codes open 0 and close 1.
 */
package com.elnotra.entity.keygroup;

import android.content.res.Resources;

public enum SwitchState {
	open(0), close(1);
	private final int value;

	SwitchState(int value) {
		this.value = value;
	}

	/**
	 * Any other code throws Resources.NotFoundException rather than picking a default.
	 */
	public static SwitchState fromValue(int value) {
		switch (value) {
		case 0:
			return open;
		case 1:
			return close;
		default:
			throw new Resources.NotFoundException("DeviceMode : 不支持值为 " + value + " 的操作!");
		}
	}

	public final int getValue() {
		return value;
	}
}
