/*
 * Unbound service that, on creation, starts StbSearchTask on a worker thread and registers
 * StbNameReceiver for "Update_Stb_name" broadcasts until it is destroyed. syncStb wraps a client
 * in an OttRemote and saves it to the displayed scene by id. When no scene is displayed, it saves
 * to the first scene held by RemoteStateManager instead. Any exception there is printed and
 * swallowed.
 */
package com.elnotra.ott;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.IBinder;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.wifi.plug.WifiPlug;

import java.util.ArrayList;
import java.util.List;

public class StbManagerService extends Service {
	
	List<OttClient> stbList = new ArrayList<OttClient>();
	
	private BroadcastReceiver updateReceiver = new StbNameReceiver(this);
	

	List<OttClient> ownedStbs = new ArrayList<OttClient>();
	List<WifiPlug> wifiPlugs = new ArrayList<WifiPlug>();
	
	Handler handler = new StbManagerHandler(this);

	
	static void syncStb(OttClient ottClient){
		try {
			
			OttRemote ottRemote = new OttRemote(ottClient);
			
			IControlApplication.getInstance();
			String sceneId = IControlApplication.getDisplayedSceneId();
			if (sceneId == null) {
				RemoteStateManager remoteStateManager = RemoteStateManager
						.getInstance();
				// Assumes at least one scene exists; with an empty list get(0) throws and the
				// catch below swallows it.
				OttRemoteUtils.saveOttRemoteToScene(remoteStateManager
						.getScenes().get(0),
						ottRemote);
			} else {

				OttRemoteUtils.saveOttRemoteToSceneKey(sceneId,
						ottRemote);
			}
		
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

	@Override
	public IBinder onBind(Intent intent) {
		
		// Returning null means no client can bind; the service can only be started.
		return null;
	}

	@Override
	public void onCreate() {
		
		WifiManager wifi=(WifiManager)getSystemService(Context.WIFI_SERVICE);//获取WifiManager
		
		WifiInfo wifiInfo = wifi.getConnectionInfo();
		// WifiInfo reports 0 when it knows no address, in which case the address from the DHCP
		// info is taken instead.
		int ipAddress = wifiInfo.getIpAddress();
		if (ipAddress == 0) {
		ipAddress = wifi.getDhcpInfo().ipAddress;
		}
		
		IntentFilter iFilter = new IntentFilter(
				"Update_Stb_name");
		this.registerReceiver(updateReceiver, iFilter);
		
		new Thread(new StbSearchTask(this)).start();
		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		this.unregisterReceiver(updateReceiver);
	}


}
