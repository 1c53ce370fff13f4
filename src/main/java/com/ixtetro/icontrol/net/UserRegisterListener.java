/*
 * Callback receiving an int code and the registered User, which is null unless the code is 10000.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.entity.User;

public abstract interface UserRegisterListener {
	public abstract void onResult(int code, User user);
}
