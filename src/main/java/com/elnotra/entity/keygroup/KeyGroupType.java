package com.elnotra.entity.keygroup;

/**
 * How keys are drawn together on a remote layout: one key alone, or a group image (camera pad,
 * menu cross, horizontal or vertical pairs) holding several keys.
 */
public enum KeyGroupType {
	KEY_GROUP_SINGLE,
	KEY_GROUP_CAMERA,
	KEY_GROUP_MENU,
	KEY_GROUP_HOZ_PLAY_STOP,
	KEY_GROUP_HOZ_REWIND_FORWARD,
	KEY_GROUP_HOZ_TOP_BOTTOM,
	KEY_GROUP_VER_ZOOM,
	KEY_GROUP_VER_CHANNEL,
	KEY_GROUP_VER_VOICE,
	KEY_GROUP_VER_TEMP,
	KEY_GROUP_VER_PAGE,
	KEY_GROUP_MEMORY_KEY
}
