/*
 * Receives the result of a user income request and hands it to a RemoteCallback. Only errcode
 * 10000 takes the success path, which stamps the update time and caches the income as JSON in the
 * state variable preferences; any other code passes null to the callback.
 */
package com.elnotra.util;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.net.ConcernCallback;
import com.ixtetro.icontrol.util.Logger;

import java.util.Date;

final class AssetsCallback implements ConcernCallback{

		final VariableManager owner;
		final RemoteCallback callback;
		
		AssetsCallback(VariableManager variablemanager, RemoteCallback remotecallback) {
			owner = variablemanager;
			callback = remotecallback;
		}

		@Override
		public void onConcernResult(int errcode, UserIncome loaded_assets) {
			Logger.debug("VariableManager", "getUserAssets...............onAssetsLoaded......errcode = "+errcode+",loaded_assets = "+loaded_assets);
			if(errcode == 10000 ){
				UserIncome assets = loaded_assets;
				// The time is stored before the null check, so a success with null income still
				// refreshes it while the older cached JSON stays in place.
				PrefsProvider.getInstance().getStateVariablePrefs().edit().putLong("variables_assets_last_update_time", (new Date()).getTime() 
						).commit();
				
				if(assets!=null)
					PrefsProvider.getInstance().getStateVariablePrefs().edit().putString("variables_user_assets", 
							JSON.toJSONString(assets) ).commit();

				if(callback != null){
					callback.onInfoLoaded(assets);
				}
			}else if(callback != null){
					callback.onInfoLoaded(null);
			}

		}
		
	}
