/*
 * Callback receiving a Provider and a ChannelNum list; ProviderCallback passes null for both
 * unless the reply had result type 0.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.Provider;

import java.util.List;

public abstract interface ProviderListListener {
	public abstract void onResult(Provider provider, List<ChannelNum> nums);
}
