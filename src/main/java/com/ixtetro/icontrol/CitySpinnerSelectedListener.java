/*
 * When a province is picked, rebuilds the city spinner with that province's cities from
 * DatabaseManager and preselects one of them. A room config with a non-zero city id selects its
 * own city. Without one, the device location is turned into a City, cached in locateCity, and that
 * city is selected when it is in the list.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.database.DatabaseManager;
import com.elnotra.view.CityAdapter;
import com.elnotra.view.ProvinceSpinnerAdapter;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.Province;

import java.util.List;

final class CitySpinnerSelectedListener implements AdapterView.OnItemSelectedListener {
	final RoomConfigEditActivity activity;
	final ProvinceSpinnerAdapter provinceAdapter;
	
	CitySpinnerSelectedListener(RoomConfigEditActivity activity, ProvinceSpinnerAdapter provinceAdapter) {
		this.activity = activity;
		this.provinceAdapter = provinceAdapter;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		Province province = provinceAdapter.getProvince(position);
		List<City> cities = DatabaseManager.getInstance().getTvEntitiesByProvince(province.getProvince_id());
		CityAdapter cAdapter = new CityAdapter(activity.getApplicationContext(), cities);
		cAdapter.setDropDownResource();
		activity.citySpinner.setAdapter(cAdapter);

		// A city id of 0 counts as unset, so the location branch is used instead.
		if(activity.roomConfig != null && activity.roomConfig.getCity_id() != 0){
			if(cities != null){
				// The loop does not stop at a match, so with duplicate ids the last matching row
				// stays selected.
				for(int i=0;i<cities.size();i++){
					if(activity.roomConfig.getCity_id() == cities.get(i).getCity_id()){
						activity.citySpinner.setSelection(i);
					}
				}
			}
		}else{
			if(LocationProvider.getInstance(activity.getApplicationContext()).getLocation() != null){
				if(activity.locateCity == null){
					// The address lookup runs only while locateCity is null; later province picks
					// reuse the cached city.
					activity.locateCity = DatabaseManager.getInstance().getCityByAddress(LocationProvider.getInstance(activity.getApplicationContext()).getLocation());
				}
				if(activity.locateCity != null && cities != null){
					for(int i=0;i<cities.size();i++){
						if(activity.locateCity.getCity_id() == cities.get(i).getCity_id()){
							activity.citySpinner.setSelection(i);
						}
					}
				}
			}
		}
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

}
