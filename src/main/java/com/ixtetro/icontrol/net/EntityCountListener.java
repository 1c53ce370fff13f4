/*
 * Callback that receives UserRoomSettings together with an int result code.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.UserRoomSettings;

public abstract interface EntityCountListener {
	public abstract void onResult(UserRoomSettings settings, int code);
}
