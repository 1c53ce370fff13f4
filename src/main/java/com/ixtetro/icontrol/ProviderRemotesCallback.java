/*
 * Handles the result of the city-provider remote lookup for one Provider. It first logs the result
 * code and the list. When the code is 10000 and the list is non-empty, it stores the first
 * non-null entry whose isValid is true in activity.providerRemotes, keyed by the provider's id.
 * Any other outcome leaves providerRemotes untouched.
 */
package com.ixtetro.icontrol;

import com.ixtetro.icontrol.net.CityProviderListener;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.util.Logger;

import java.util.Iterator;
import java.util.List;

final class ProviderRemotesCallback implements CityProviderListener {
	final Provider provider;
	final StbProviderSelectActivity activity;

	ProviderRemotesCallback(StbProviderSelectActivity stbProviderSelectActivity, Provider provider) {
		this.activity = stbProviderSelectActivity;
		this.provider = provider;
	}

	@Override
	public final void onResult(int result, List<CityProviderRemote> provider_remotes) {
		StringBuilder append = new StringBuilder().append("loadProviderRemotes...##...onLoaded....errcode = ").append(result)
				.append(" , provider_remotes = ").append(provider_remotes);
		Logger.log("StbProviderSelectActivity", append.toString());
		if (result == 10000 && provider_remotes != null && provider_remotes.size() > 0) {
			Iterator it = provider_remotes.iterator();
			while (it.hasNext()) {
				CityProviderRemote remote = (CityProviderRemote) it.next();
				if (remote != null && remote.isValid()) {
					// The key is the provider id boxed as an Integer.
					this.activity.providerRemotes.put(Integer.valueOf(this.provider.getId()), remote);
					// Returning here keeps only the first valid remote. For example, [invalid, A,
					// B] stores A and never looks at B.
					return;
				}
			}
		}
	}
}
