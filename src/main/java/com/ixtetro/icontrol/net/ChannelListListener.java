/*
 * Callback that receives an int code together with a list of Forenotice entries.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.Forenotice;

import java.util.List;

public abstract interface ChannelListListener {
	public abstract void onResult(int code, List<Forenotice> forenotices);
}
