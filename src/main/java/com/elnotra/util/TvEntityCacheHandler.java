/*
 * Passes a fetched user profile to the callback, then stores it as JSON in the star cache
 * preferences, keyed by the profile's name.
 */
package com.elnotra.util;

import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.net.SingleEntityListener;
import com.ixtetro.icontrol.tv.entity.UserProfile;

final class TvEntityCacheHandler implements SingleEntityListener {
	
	final VariableManager manager;
	final TvEntityCallback callback;

	TvEntityCacheHandler(VariableManager manager, TvEntityCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onResult(UserProfile profile) {
		// The callback runs first and also receives null, so it must not itself be null.
		callback.onTvEntityLoaded(profile);
		
		if (profile != null) {	//记录电视明星信息至数据存储
			// A profile without a name is not stored, and one whose name already exists replaces
			// the old entry.
			if (profile != null && profile.getName() != null) {
				Editor editor = PrefsProvider.getInstance().getStarCachePrefs().edit();
				editor.putString(profile.getName(), JSON.toJSONString(profile));
				editor.commit();
			}
		}
	}
	
}
