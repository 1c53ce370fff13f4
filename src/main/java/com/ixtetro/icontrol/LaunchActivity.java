package com.ixtetro.icontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elnotra.app.IControlApplication;
import com.elnotra.app.SceneInfo;
import com.elnotra.dev.DeviceManager;
import com.elnotra.util.VariableManager;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

public class LaunchActivity extends Activity {
	
	private static final String className = LaunchActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Scene data is read from the launch extras before any routing decision is made.
		SceneInfo.load(getIntent().getExtras());
		// The check request reaches only a started device manager: start it first, as SendHelper does.
		if (!DeviceManager.getInstance().isReady()) {
			DeviceManager.getInstance().initDevManager();
		}
		DeviceManager.getInstance().requestDeviceCheck(LaunchActivity.class);
		// With an empty remote config, WelcomeActivity is opened only when a wifi plug is
		// connected or OTT remotes exist. Otherwise the scenes are loaded, as the welcome screen loads
		// them, and RemoteGuidActivity opens with the launch flag.
		// A non-empty config always goes to WelcomeActivity.
		if( VariableManager.getInstance().isEmptyRemoteConfig() )
		{
			if(WifiPlugOperator.getInstance(this).isConnected() && RemoteMenuFragment.loadWifiPlugState())
			{
				RemoteMenuFragment.setWifiPlugShowing(true);
				Intent alienIntent = new Intent(this, WelcomeActivity.class);
				startActivity(alienIntent);
			}
			else if(com.ixtetro.icontrol.remotes.OttRemoteUtils.getCurrentOttRemotes() != null)
			{
				Intent alienIntent = new Intent(this, WelcomeActivity.class);
				startActivity(alienIntent);
			}
			else if( WifiPlugOperator.getInstance(this).isConnected() )
			{
				RemoteMenuFragment.setWifiPlugShowing(true);
				Intent alienIntent = new Intent(this, WelcomeActivity.class);
				startActivity(alienIntent);
			}
			else
			{		
				IControlApplication.loadNecessaryData();
				Intent alienIntent = new Intent(this, RemoteGuidActivity.class);
				alienIntent.putExtra("intent_params_launch", true);
				startActivity(alienIntent);
			}
		}
		else
		{
			Intent alienIntent = new Intent(this, WelcomeActivity.class);
			startActivity(alienIntent);
		}
		// Every branch finishes, so this routing activity is not left on the back stack.
		this.finish();
	}

}
