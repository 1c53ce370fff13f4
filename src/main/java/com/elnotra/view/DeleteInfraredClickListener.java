/*
 * Click handler for a child row's delete icon that removes the infrared at the bound position from
 * the key and refreshes the adapter.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

final class DeleteInfraredClickListener extends ExclusiveOnClickListener {
	
	final DiyRecExpandableAdapter adapter;
	final RemoteKey keyInfo;
    final int position;
    
	DeleteInfraredClickListener(final DiyRecExpandableAdapter adapter, final RemoteKey keyInfo, final int position){
		super();
	    this.adapter = adapter;
	    this.keyInfo = keyInfo;
	    this.position = position;
	}

	@Override
	public void onViewClick(final View v) {
		 keyInfo.getInfrareds().remove(position);
		 // The adapter's override re-sorts the keys before redrawing, so counts and quality tags
		 // reflect the removal.
		 adapter.notifyDataSetChanged();
	}
    
}
