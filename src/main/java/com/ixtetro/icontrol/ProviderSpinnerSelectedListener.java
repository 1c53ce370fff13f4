/*
 * Handles a city pick. It takes the City at that position from the city spinner's CityAdapter and
 * builds a provider adapter from the city's providers. It then preselects the saved provider,
 * shows the provider spinner, and attaches a ProviderItemSelectedListener bound to this city and
 * adapter.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.elnotra.view.CityAdapter;
import com.elnotra.view.ProviderSpinnerAdapter;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.Provider;

import java.util.List;

final class ProviderSpinnerSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final RoomConfigEditActivity activity;

  ProviderSpinnerSelectedListener(RoomConfigEditActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    City city = ((CityAdapter)this.activity.citySpinner.getAdapter()).getCityAt(position);
    if ((this.activity.roomConfigEditing != null) && (this.activity.roomConfigEditing.getProvider() != null)) 
    	if ((this.activity.roomConfigEditing.getProvider_id() == -1) && (city.getProviders() != null) && (city.getProviders().size() > 0) && !city.getProviders().contains(this.activity.roomConfigEditing.getProvider())){
    		city.getProviders().add(-1 + city.getProviders().size(), this.activity.roomConfigEditing.getProvider());
    	}
    
    ProviderSpinnerAdapter providerAdapter = new ProviderSpinnerAdapter(this.activity.getApplicationContext(), city.getProviders());
    providerAdapter.useDefaultDropDown();
    this.activity.providerSpinner.setAdapter(providerAdapter);
    if ((this.activity.roomConfig != null) && (this.activity.roomConfig.getProvider_id() != 0))
    {
      List<Provider> providers = city.getProviders();
      if (providers != null)
      {
        // There is no break, so the last matching id is the one left selected.
        for (int i = 0; i < providers.size(); i++)
          if (this.activity.roomConfig.getProvider_id() == providers.get(i).getId())
            this.activity.providerSpinner.setSelection(i);
      }
    }
    this.activity.providerSpinner.setVisibility(View.VISIBLE);
    // The custom input is hidden whenever the list is rebuilt.
    this.activity.customProviderLayout.setVisibility(View.GONE);
    // The listener is replaced on every city pick, so provider picks always see the current city
    // and adapter.
    this.activity.providerSpinner.setOnItemSelectedListener(new ProviderItemSelectedListener(this, providerAdapter, city));
  }

  @Override
  public final void onNothingSelected(AdapterView<?> parent)
  {
  }
}
