/*
 * Adapter for the provider picker list, showing each Provider's name as one row. The list arrives
 * as a raw List and is read as List<Provider>. A null list gives zero rows. Row views are
 * recycled: the TextView is saved as the row's tag when the row is first inflated and read back
 * when the row is reused.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.Provider;

import java.util.List;

final class ProviderListAdapter extends BaseAdapter {
	/**
	 * The list may be null; getCount and getProvider both check for that.
	 */
	List<Provider> providers;
	final StbProviderSelectActivity activity;

	public ProviderListAdapter(StbProviderSelectActivity stbProviderSelectActivity, List list) {
		this.activity = stbProviderSelectActivity;
		this.providers = list;
	}

	public final Provider getProvider(int position) {
		// A null list gives null. Otherwise the position must be from 0 to size-1, or List.get
		// throws.
		return this.providers != null ? this.providers.get(position) : null;
	}

	@Override
	public final int getCount() {
		return this.providers != null ? this.providers.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return getProvider(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so callers identify rows by position.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView textView;
		if (convertView == null) {
			convertView = this.activity.getLayoutInflater().inflate(R.layout.list_item_provider_select, null);
			textView = (TextView) convertView.findViewById(R.id.txtview_provider);
			// Storing the TextView as the tag lets recycled rows skip findViewById.
			convertView.setTag(textView);
		} else {
			textView = (TextView) convertView.getTag();
		}
		// The list is read here without a null check. The list view only asks for positions below
		// getCount, so a null list never reaches this line.
		Provider provider = this.providers.get(position);
		textView.setText(provider.getName());
		textView.setTextColor(this.activity.getResources().getColor(R.color.text_head_black));
		return convertView;
	}
}
