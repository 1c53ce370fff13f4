/*
 * Shows the ad layout and sends an analytics event for an air-plug ad click each time the screen
 * is created.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;

import com.ericaapps.remote.controlbj.R;
import com.umeng.analytics.MobclickAgent;

public class AdActivity extends IControlBaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		
		MobclickAgent.onEvent(this, "icontrol_air_plug_ads_click");

	}

	@Override
	protected final void initView() {
		
	}
}
