package com.example.autoscrollviewpager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtetro.icontrol.AdView;

import java.util.List;

/**
 * Pages of bundled (offline) ads: each page is an AdView showing the item's image, and a tap opens
 * the item's link.
 */
public class AdPagerAdapter extends RecyclingPagerAdapter {

	private final Context context;
	private final List<AdItem> items;

	public AdPagerAdapter(Context context, List<AdItem> items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public View getView(int position, View convertView) {
		AdView view = convertView instanceof AdView ? (AdView) convertView : new AdView(context);
		AdItem item = items.get(position);
		Intent intent = null;
		if (item.getLink() != null) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getLink()));
		}
		view.setAdResource(item.getImageRes(), intent);
		return view;
	}
}
