package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.CityAdapter;
import com.elnotra.view.ProviderSpinnerAdapter;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.Provider;

import java.util.List;

/**
 * Choosing a city refills the provider spinner and installs a listener bound to that city.
 */
final class ProviderSpinnerSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final RoomConfigEditActivity activity;

  ProviderSpinnerSelectedListener(RoomConfigEditActivity paramRoomConfigEditActivity)
  {
    this.activity = paramRoomConfigEditActivity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    City localCity = ((CityAdapter)this.activity.citySpinner.getAdapter()).getCityAt(paramInt);
    // An edited provider with id -1 is put back into the city's list, just before its last entry.
    if ((this.activity.roomConfigEditing != null) && (this.activity.roomConfigEditing.getProvider() != null)) 
    	if ((this.activity.roomConfigEditing.getProvider_id() == -1) && (localCity.getProviders() != null) && (localCity.getProviders().size() > 0) && !localCity.getProviders().contains(this.activity.roomConfigEditing.getProvider())){
    		// Example: with 4 providers it lands at index 3, ahead of the former last entry.
    		localCity.getProviders().add(-1 + localCity.getProviders().size(), this.activity.roomConfigEditing.getProvider());
    	}
    
    ProviderSpinnerAdapter localProviderSpinnerAdapter = new ProviderSpinnerAdapter(this.activity.getApplicationContext(), localCity.getProviders());
    localProviderSpinnerAdapter.useDefaultDropDown();
    this.activity.providerSpinner.setAdapter(localProviderSpinnerAdapter);
    // A saved provider id of 0 means none. Otherwise the last match is selected.
    if ((this.activity.roomConfig != null) && (this.activity.roomConfig.getProvider_id() != 0))
    {
      List<Provider> localList = localCity.getProviders();
      if (localList != null)
      {
        for (int i = 0; i < localList.size(); i++)
          if (this.activity.roomConfig.getProvider_id() == localList.get(i).getId())
            this.activity.providerSpinner.setSelection(i);
      }
    }
    this.activity.providerSpinner.setVisibility(View.VISIBLE);
    // The custom input is hidden whenever the list is rebuilt.
    this.activity.customProviderLayout.setVisibility(View.GONE);
    // A new listener for each city, so the later branches see this city and adapter.
    this.activity.providerSpinner.setOnItemSelectedListener(new ProviderItemSelectedListener(this, localProviderSpinnerAdapter, localCity));
  }

  @Override
  public final void onNothingSelected(AdapterView<?> paramAdapterView)
  {
  }
}
