/*
 * Adapts a list of City objects for a spinner, showing each city's name. getView inflates
 * custom_spinner_item and keeps a CityHolder in the view tag. getDropDownView defers to
 * BaseAdapter, which renders with getView, until setDropDownResource switches it to inflating the
 * simple dropdown layout and writing the name into its root TextView.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class CityAdapter extends BaseAdapter {
    private List<City> cities;
    private LayoutInflater inflater;
    private Context context;
    /**
     * -1 means no dropdown layout has been chosen.
     */
    private int dropDownResource;

    public CityAdapter(Context context, List<City> cities)
    {
        this.context = context;
        this.cities = cities;
        this.dropDownResource = -1;
        inflater = LayoutInflater.from(this.context);
    }

    public final City getCityAt(int position)
    {
    	Logger.d("RoomConfigCityAdapter", "getItem....city.....position = " + position);
        // Only a null list is guarded; an out-of-range position throws from List.get.
        return cities != null ? cities.get(position) : null;
    }
    
    /**
     * Takes no argument and always picks the same layout; it applies from the next getDropDownView
     * call.
     */
    public final void setDropDownResource()
    {
        dropDownResource = R.layout.simple_spinner_dropdown_item;
    }

    @Override
    public final int getCount()
    {
        return cities != null ? cities.size() : 0;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent)
    {
    	
    	Logger.d("RoomConfigCityAdapter", "getDropDownView...........position=" + position + ",mDropDownViewResource=" + dropDownResource);
        if (dropDownResource == -1)
            return super.getDropDownView(position, convertView, parent);
        // The dropdown layout's root is cast straight to TextView, so it must be one.
        if (convertView == null)
        	convertView = inflater.inflate(dropDownResource, parent, false);
        ((TextView)convertView).setText(cities.get(position).getCity_name());
        
        return convertView;
    }

    @Override
    public final Object getItem(int position) {
       return getCityAt(position);
    }

    @Override
    public final long getItemId(int position) {
    	// Every city reports id 0.
    	return 0;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
    	CityHolder holder;
    	Logger.e("RoomConfigCityAdapter", "getView......position=" + position);

        if (convertView == null) {
        	holder = new CityHolder(this);
            convertView = inflater.inflate(R.layout.custom_spinner_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
        	holder = (CityHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getCity_name());

        return convertView;
    }
}
