/*
 * Reacts to a remote picked in RoomConfigEditActivity's spinner by getting its test keys to the
 * activity through the handler. Each valid pick first sends message 20010. Keys already cached in
 * remoteKeysMap lead straight to 20011 with the remote in the bundle. Otherwise RemoteSearcher
 * loads them, and CityProviderRemoteLoadCallback sends 20011 or 20012.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.elnotra.search.RemoteSearcher;
import com.elnotra.view.RemoteSpinnerAdapter;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;

final class CityProviderSelectedListener implements
		AdapterView.OnItemSelectedListener {

	final RoomConfigEditActivity activity;
	final RemoteSpinnerAdapter adapter;
	
	CityProviderSelectedListener(RoomConfigEditActivity activity, RemoteSpinnerAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

		CityProviderRemote cpremote = adapter.getRemote(position);
		// A row with no remote or no remote id sends no message at all.
		if(cpremote != null && cpremote.getRemote_id() != null) {

			activity.handler.sendMessage(activity.handler.obtainMessage(20010));
			if(activity.remoteKeysMap.get(cpremote.getRemote_id()) != null){

				Message msg = activity.handler.obtainMessage(20011);
				Bundle bundle = new Bundle();
				bundle.putSerializable("msg_params_cpremote", cpremote);
				msg.setData(bundle);
				activity.handler.sendMessage(msg);

			}else{

				new RemoteSearcher().loadTestKeys(cpremote.getRemote_id(), new CityProviderRemoteLoadCallback(this, cpremote));
			}
		}
		
		
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
