/*
 * Stores a fetched TV show as JSON in the show cache preferences keyed by its id, then hands it,
 * or null, to the callback.
 */
package com.elnotra.util;

import android.content.SharedPreferences.Editor;

import com.alibaba.fastjson.JSON;
import com.ixtetro.icontrol.net.EntityListener;
import com.ixtetro.icontrol.tv.entity.TvShow;

final class TvModelCacheHandler implements EntityListener {
	
	final VariableManager manager;
	final TvModelCallback callback;

	TvModelCacheHandler(VariableManager manager, TvModelCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
	@Override
	public void onResult(TvShow tvModel) {
		if (tvModel != null) {
			Editor editor = PrefsProvider.getInstance().getTvShowCachePrefs().edit();
			// The id becomes the string key, so a show fetched again overwrites its earlier entry.
			editor.putString(String.valueOf(tvModel.getId()), JSON.toJSONString(tvModel));
			editor.commit();
		}
		callback.onTvModelLoaded(tvModel);
	}
	
}
