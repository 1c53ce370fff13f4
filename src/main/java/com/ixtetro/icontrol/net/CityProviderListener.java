/*
 * Callback that receives an int code together with a list of CityProviderRemote entries.
 */
package com.ixtetro.icontrol.net;

import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

import java.util.List;

public abstract interface CityProviderListener {
	public abstract void onResult(int code, List<CityProviderRemote> remotes);
}
