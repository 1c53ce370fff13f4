/*
 * Turns a tap at a list position into the Provider at that position in ProviderListAdapter and
 * hands it to the activity's onProviderSelected. When the adapter has no list, getProvider returns
 * null, and that null is passed on.
 */
package com.ixtetro.icontrol;

import com.elnotra.ExclusiveOnItemClickListener;
import com.ixtetro.icontrol.tv.entity.Provider;

final class ProviderItemClickListener extends ExclusiveOnItemClickListener {

    final ProviderListAdapter adapter;
    final StbProviderSelectActivity activity;

    ProviderItemClickListener(StbProviderSelectActivity stbProviderSelectActivity, ProviderListAdapter providerListAdapter) {
        this.activity = stbProviderSelectActivity;
        this.adapter = providerListAdapter;
    }

    @Override
    public final void onPositionClick(int position) {
        Provider provider = this.adapter.getProvider(position);
        this.activity.onProviderSelected(provider);
    }
}
