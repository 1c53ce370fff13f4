/*
 * Feeds a list of Provider entries to a spinner, showing each provider's name in the closed view
 * and in the drop-down list. insertCustom lets one user-supplied provider be placed just ahead of
 * the list's final entry. It edits the caller's list in place and then notifies observers so the
 * spinner redraws.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class ProviderSpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<Provider> providers;
	private LayoutInflater inflater;
	private int dropDownResource;

	/**
	 * Shared by getItem. A null list yields null, and an out-of-range position throws from
	 * List.get.
	 */
	public final Provider getProvider(int position) {
		return providers != null ? providers.get(position) : null;
	}

	public final void useDefaultDropDown() {
		dropDownResource = R.layout.simple_spinner_dropdown_item;
	}

	public ProviderSpinnerAdapter(Context context, List<Provider> providers) {
		this.context = context;
		this.providers = providers;
		dropDownResource = -1;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the last entry pinned at the end. It lifts that entry off, drops every remaining entry
	 * marked custom, appends the new provider and puts the saved entry back. For [A, C, Z] where
	 * only C is custom, inserting P gives [A] and then [A, P, Z]. A null or empty list is left
	 * alone, so the provider is not added and no redraw is triggered.
	 */
	public final void insertCustom(Provider provider) {

		if (providers != null && providers.size() > 0) {
			Provider custom = providers.get(providers.size() - 1);

			providers.remove(custom);

			// remove custom
			for (int i = providers.size() - 1; i >= 0; i--) {
				if (providers.get(i).isCustom()) {
					providers.remove(i);
				}
			}

			providers.add(provider);

			providers.add(custom);

			notifyDataSetChanged();
		}
	}

	@Override
	public final int getCount() {
		return providers != null ? providers.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.getProvider(position);
	}

	@Override
	public final long getItemId(int position) {
		// All rows share id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		Logger.e("RoomConfigProviderAdapter", "getView......position="
				+ position);

		ProviderViewHolder holder = null;
		if (convertView == null) {
			holder = new ProviderViewHolder(this);
			convertView = inflater.inflate(
					R.layout.custom_spinner_item, parent, false);
			holder.textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ProviderViewHolder) convertView.getTag();
		}

		holder.textView.setText(providers.get(position).getName());

		return convertView;
	}

	 @Override
	public final View getDropDownView(int position, View convertView,
			    ViewGroup parent)
	  {   
		   Logger.d("RoomConfigProviderAdapter", "getDropDownView...........position="+position+",mDropDownViewResource="+dropDownResource);
           View view;
           // With no drop-down layout set, BaseAdapter's default hands back getView's row.
           if (dropDownResource == -1) {
               view = super.getDropDownView(position, convertView, parent);
           } else {
               if (convertView == null) {
                   view = inflater.inflate(dropDownResource, parent, false);
               } else {
                   view = convertView;
               }
               // The drop-down layout root is cast straight to TextView, so it must be one.
               TextView text = (TextView) view;
               Provider provider = providers.get(position);
               text.setText(provider.getName());
           }
           return view;
       }
}
