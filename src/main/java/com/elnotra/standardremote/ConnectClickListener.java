/*
 * Handles a tap on a row's connect button by passing that row's position to the adapter's item
 * listener, whatever state the row is in.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.view.View.OnClickListener;

final class ConnectClickListener implements OnClickListener {
	final StandardRemoteAdapter owner;
	
	final int position;
	
	ConnectClickListener(StandardRemoteAdapter owner, int position){
		this.owner = owner;
		this.position = position;
	}

    @Override
    public final void onClick(View view) {
        if (this.owner.listener != null){
            this.owner.listener.onItemClicked(this.position);
        }
    }
}
