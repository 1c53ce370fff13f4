/*
 * Feeds a list of Province entries to a spinner, labelling each row with getProvince_name() in
 * both the closed view and the drop-down list. The caller's list is stored as is. The drop-down
 * uses the adapter's own row unless useDefaultDropDown has chosen a separate layout.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.Province;

import java.util.List;

public final class ProvinceSpinnerAdapter extends BaseAdapter {

	private Context context;
	private List<Province> provinces;
	private LayoutInflater inflater;
	/**
	 * The value -1 marks that no drop-down layout is set; useDefaultDropDown replaces it.
	 */
	private int dropDownResource;

	/**
	 * Backs getItem. A null list gives null; otherwise List.get applies its own bounds check and
	 * throws for a bad position.
	 */
	public final Province getProvince(int position) {
		com.ixtetro.icontrol.util.Logger
				.d("RoomConfigProvinceAdapter",
						"getItem....city....."
								+ "position = " + position);
		return provinces != null ? provinces.get(position) : null;
	}

	public final void useDefaultDropDown() {
		dropDownResource = R.layout.simple_spinner_dropdown_item;
	}

	public ProvinceSpinnerAdapter(Context context, List<Province> provinces) {
		this.context = context;
		this.provinces = provinces;
		dropDownResource = -1;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return provinces != null ? provinces.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.getProvince(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are always 0, so selection by id cannot distinguish provinces.
		return 0;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {

		com.ixtetro.icontrol.util.Logger.e("RoomConfigProvinceAdapter",
				"getView......position=" + position);

		ProvinceViewHolder holder = null;
		// The TextView is inflated and cached only for new rows; recycled rows carry the holder in
		// their tag.
		if (convertView == null) {
			holder = new ProvinceViewHolder(this);
			convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
			holder.textView = (TextView) convertView
					.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (ProvinceViewHolder) convertView.getTag();
		}

		holder.textView.setText(provinces.get(position).getProvince_name());

		return convertView;
	}

	 @Override
	public final View getDropDownView(int position, View convertView,
			    ViewGroup parent)
	  {   
		   com.ixtetro.icontrol.util.Logger.d("RoomConfigProvinceAdapter", "getDropDownView...........position="+position+",mDropDownViewResource="+dropDownResource);
                 View view;
                 // Falls back to BaseAdapter, which returns getView's custom row.
                 if (dropDownResource == -1) {
                    view = super.getDropDownView(position, convertView, parent);
                 } else {
                      if (convertView == null) {
                            view = inflater.inflate(dropDownResource, parent, false);
                      } else {
                            view = convertView;
                      }

                        // The drop-down layout must have a TextView as its root, since the
                        // inflated view is cast directly.
                        TextView text = (TextView) view;
                        Province province = provinces.get(position);
                        text.setText(province.getProvince_name());
                 }
                 return view;
     }

}
