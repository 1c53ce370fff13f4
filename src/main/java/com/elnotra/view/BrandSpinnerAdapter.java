/*
 * Feeds a spinner from maps, one per row, holding a display name under "adapter_brand_name" and a
 * Brand under "adapter_brand_reference". getView draws the closed spinner through a cached
 * BrandViewHolder. getDropDownView draws the open-list rows from dropDownResource, or falls back
 * to BaseAdapter's default, which calls getView.
 */
package com.elnotra.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.remote.Brand;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;
import java.util.Map;

public final class BrandSpinnerAdapter extends BaseAdapter {
	private int dropDownResource;
    /**
     * getCount treats a null list as empty.
     */
    private List<Map<String, Object>> brandData;
    private List<Brand> brands;
    private LayoutInflater inflater;
    
    public final List<Brand> getBrands() {
		return brands;
	}
    
	@Override
	public final int getCount() {
		return brandData != null ? brandData.size() : 0;
	}

	@Override
	public final View getDropDownView(int position, View convertView, ViewGroup parent) {
		Logger.d("BrandAdapter#####", "getDropDownView...........position=" + position + ",mDropDownViewResource=" + dropDownResource);
		
		// A value of -1 means there is no drop-down layout, so the open list reuses the
		// closed-spinner row.
		if (dropDownResource == -1 ) 
			return super.getDropDownView(position, convertView, parent);

		// The drop-down layout's root must itself be a TextView, because the view is cast to one.
		if (convertView == null)
			convertView = inflater.inflate(dropDownResource, parent, false);

		((TextView) convertView).setText((String) this.brandData.get(position).get("adapter_brand_name"));
		return convertView;
	}

	@Override
	public final Object getItem(int position) {
		// Returns null when the list, the row's map or its Brand entry is missing; a position
		// outside the list still throws.
		if(brandData != null){
	       Map<String, Object> map = brandData.get(position);
	       if(map != null){ 
	          Object brand =  map.get("adapter_brand_reference");
	          if(brand != null){
	             return (Brand) brand;
	          }
	       }
		}
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup viewGroup) {
		Logger.e("BrandAdapter#####", "getView...XXXXXXXXXXXXXXXXXX...position=" + position);
		BrandViewHolder viewHolder;
		// Only new views look up text1; recycled ones keep their holder in the tag.
		if (view == null) {
			viewHolder = new BrandViewHolder(this);
			view = inflater.inflate(R.layout.custom_spinner_item, viewGroup, false);
			viewHolder.nameText = ((TextView) view.findViewById(android.R.id.text1));
			view.setTag(viewHolder);
		} else {
			viewHolder = (BrandViewHolder) view.getTag();
		}
		viewHolder.nameText.setText((String) this.brandData.get(position).get("adapter_brand_name"));
		return view;
	}
}
