/*
 * Feeds a list of OttClient entries to a spinner, showing each client's name in the closed view
 * and in the open drop-down list. Closed rows are inflated from custom_spinner_item and recycled
 * through a holder. Drop-down rows reuse that same row until useDefaultDropDown picks a separate
 * layout. The adapter keeps the caller's list itself, not a copy.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.ott.OttClient;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class OttSpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<OttClient> otts;
	private LayoutInflater inflater;
	/**
	 * Layout for drop-down rows. The value -1 means none has been chosen, so getDropDownView falls
	 * back to BaseAdapter, which returns the getView row.
	 */
	private int dropDownResource;

	public final void useDefaultDropDown() {
		dropDownResource = R.layout.simple_spinner_dropdown_item;
	}

	public OttSpinnerAdapter(Context context, List<OttClient> otts) {
		this.context = context;
		dropDownResource = -1;
		inflater = LayoutInflater.from(context);
		this.otts = otts;
	}

	@Override
	public final int getCount() {
		// A null list reports zero rows instead of throwing.
		return otts != null ? otts.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return otts != null ? otts.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell entries apart.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		Logger.e("RoomConfigOttAdapter", "getView......position=" + position);

		OttViewHolder holder = null;
		// A new row is inflated once and its TextView is cached in the tag. Recycled rows read the
		// holder back instead of searching the view tree again.
		if (convertView == null) {
			holder = new OttViewHolder(this);
			convertView = inflater.inflate(
					R.layout.custom_spinner_item, parent, false);
			holder.textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (OttViewHolder) convertView.getTag();
		}

		OttClient ott = otts.get(position);
		Logger.e("RoomConfigOttAdapter", "getView...ott.id = "
				+ ott.getAddress() + " , ott.name = " + ott.getName()
				+ " , ott.host = " + ott.getHost());
		holder.textView.setText(ott.getName());

		return convertView;
	}

	@Override
	public final View getDropDownView(int position, View convertView,
					    ViewGroup parent)
	{
         Logger.d("RoomConfigOttAdapter", "getDropDownView...........position="+position+",mDropDownViewResource="+dropDownResource);
		 View view;
		 if (dropDownResource == -1)
            view = super.getDropDownView(position, convertView, parent);
         else {
            if (convertView == null)
                view = inflater.inflate(dropDownResource, parent, false);
            else
                view = convertView;

            // The drop-down layout's root view must itself be a TextView, since it is cast
            // directly.
            TextView text = (TextView) view;
			OttClient ott = otts.get(position);
			Logger.e("RoomConfigOttAdapter", "getView...ott.name = "
				+ ott.getName() + " , ott.name = " + ott.getName()
				+ " , ott.host = " + ott.getHost());
			text.setText(ott.getName());
         }
        return view;
	}	
}
