/*
 * Shows the built-in device driver help screen with a back button wired to BackClickListener. The
 * layout and listener are set up in onCreate only while the base class reports the activity is not
 * initialized, and initView does nothing.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

public class DriverHelpeActivity extends IControlBaseActivity {
	@Override
	protected final void initView() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d("BaseActivity", "DriverHelpeActivity......onCreate.....");
		if (!this.initialized) {
			setContentView(R.layout.activity_build_in_device_driver_helpe);
			findViewById(R.id.rlayout_left_btn).setOnClickListener(new BackClickListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// initView runs on start only while initialized is false.
		if (!this.initialized) {
			initView();
		}
	}
}
