/*
 * Handles a pick in the provider spinner for one city by switching RoomConfigEditActivity between
 * three layouts according to the provider id. Id 0xffffff opens the custom-provider input, whose
 * OK button gets a CustomProviderClickListener. Id 15658734 shows the OTT section and loads the
 * boxes while ottSpinner has no adapter. Any other id shows the remote-and-test section and loads
 * the city's remotes.
 */
package com.ixtetro.icontrol;

import android.view.View;
import android.widget.AdapterView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.view.ProviderSpinnerAdapter;
import com.ixtetro.icontrol.tv.entity.City;
import com.ixtetro.icontrol.tv.entity.Provider;
import com.ixtetro.icontrol.util.Logger;

final class ProviderItemSelectedListener implements AdapterView.OnItemSelectedListener {
	ProviderItemSelectedListener(ProviderSpinnerSelectedListener parentListener, ProviderSpinnerAdapter providerAdapter, City city) {
		this.parentListener = parentListener;
		this.providerAdapter = providerAdapter;
		this.city = city;
	}

	final ProviderSpinnerSelectedListener parentListener;
	final ProviderSpinnerAdapter providerAdapter;
	final City city;

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Provider selectedProvider = providerAdapter.getProvider(position);
		Logger.debug("RoomConfigEditActivity", "spinner_provider.OnItemSelected..........selectedProvider=");
		// Both non-OTT branches set the next-step text back to txt_next_step, because the OTT
		// branch changes it to done.
		if (selectedProvider.getId() == 0xffffff) {
			parentListener.activity.selectRemoteAndTestLayout.setVisibility(View.VISIBLE);
			parentListener.activity.selectOttLayout.setVisibility(View.GONE);
			parentListener.activity.nextStepBtn.setText(R.string.txt_next_step);
			
			parentListener.activity.providerSpinner.setVisibility(View.GONE);
			parentListener.activity.customProviderLayout.setVisibility(View.VISIBLE);
			parentListener.activity.customProviderEdit.requestFocus();
			parentListener.activity.customProviderEdit.setText("");
			// A new listener replaces the old one on each pick, bound to this adapter, so the
			// typed entry goes into the list currently shown.
			parentListener.activity.customProviderOkBtn.setOnClickListener(new CustomProviderClickListener(this));
		} else if (selectedProvider.getId() == 15658734) {
			parentListener.activity.selectRemoteAndTestLayout.setVisibility(View.GONE);
			parentListener.activity.selectOttLayout.setVisibility(View.VISIBLE);
			parentListener.activity.nextStepBtn.setText(R.string.done);
			
			// The boxes load only while ottSpinner has no adapter; once one is set, later picks of
			// this entry only switch layouts.
			if (parentListener.activity.ottSpinner.getAdapter() == null) {
				
				// The loading dialog is shown only if it exists and is not already showing.
				if(parentListener.activity.loadingDialog != null && !parentListener.activity.loadingDialog.isShowing())
					parentListener.activity.loadingDialog.show();

				parentListener.activity.loadOttBoxes();
			}
		} else {
			parentListener.activity.selectRemoteAndTestLayout.setVisibility(View.VISIBLE);
			parentListener.activity.selectOttLayout.setVisibility(View.GONE);
			parentListener.activity.nextStepBtn.setText(R.string.txt_next_step);
			
			Logger.error("RoomConfigEditActivity", "加载运营商推荐遥控器..........city = " + city.getCity_name());
			// Any other provider loads remotes for this city id and provider id through
			// loadCityProviderRemotes.
			parentListener.activity.loadCityProviderRemotes(city.getCity_id(), selectedProvider.getId());
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
