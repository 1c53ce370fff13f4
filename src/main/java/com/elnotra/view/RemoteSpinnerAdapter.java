/*
 * Feeds a list of CityProviderRemote entries to a spinner, labelling each row with the remote's
 * name in the closed view and the drop-down list. clear() empties the caller's list in place and
 * notifies observers. The spinner then shows no rows until the list is refilled and observers are
 * notified again.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class RemoteSpinnerAdapter extends BaseAdapter {
	private Context context;
	private List<CityProviderRemote> remotes;
	private LayoutInflater inflater;
	private int dropDownResource;

	public final void useDefaultDropDown() {
		dropDownResource = R.layout.simple_spinner_dropdown_item;
	}

	/**
	 * Used by getItem. It returns null for a null list and lets List.get throw for a position
	 * outside it.
	 */
	public final CityProviderRemote getRemote(int position) {
		return remotes != null ? remotes.get(position) : null;
	}

	public RemoteSpinnerAdapter(Context context, List<CityProviderRemote> remotes) {
		this.context = context;
		this.remotes = remotes;
		dropDownResource = -1;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Observers are notified even when the list is null, so attached views still refresh to zero
	 * rows.
	 */
	public final void clear() {
		if (remotes != null) {
			remotes.clear();
		}
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return remotes != null ? remotes.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.getRemote(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row has id 0.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		Logger.e("RoomConfigRemoteAdapter", "getView......position="
				+ position);

		RemoteViewHolder holder = null;
		// New rows are inflated from custom_spinner_item with the TextView stored in a holder;
		// recycled rows fetch that holder from their tag.
		if (convertView == null) {
			holder = new RemoteViewHolder(this);
			convertView = inflater.inflate(
					R.layout.custom_spinner_item, parent, false);
			holder.textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (RemoteViewHolder) convertView.getTag();
		}

		CityProviderRemote cpRemote = remotes.get(position);
		Logger.e("RoomConfigRemoteAdapter", "getView...cpRemote.remote_id = "
				+ cpRemote.getRemote_id() + ","+"cpRemote.remote_name = "+ cpRemote.getRemote_name());
		holder.textView.setText(cpRemote.getRemote_name());

		return convertView;
	}
	
	@Override
	public final View getDropDownView(int position, View convertView,
			    ViewGroup parent)
	  {
		   Logger.d("RoomConfigRemoteAdapter", "getDropDownView...........position="+position+",mDropDownViewResource="+dropDownResource);
		   View view;
           // When no drop-down layout is chosen, BaseAdapter's default returns the getView row.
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
               CityProviderRemote cpRemote = remotes.get(position);
               Logger.d("RoomConfigRemoteAdapter", "getDropDownView..........cpRemote = ");
               text.setText(cpRemote.getRemote_name());
           }
           return view;
       }	

}
