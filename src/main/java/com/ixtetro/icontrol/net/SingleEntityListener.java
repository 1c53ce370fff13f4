/*
 * Callback that receives a single UserProfile from a request.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.UserProfile;

public abstract interface SingleEntityListener {
	public abstract void onResult(UserProfile profile);
}
