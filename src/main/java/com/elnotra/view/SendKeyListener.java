/*
 * On click, closes the adapter's dialog and asks the remote layout to place this key at the last
 * touch that KeyTouchListener recorded.
 */
package com.elnotra.view;

import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**Send Key to RemoteLayout*/
final class SendKeyListener extends ExclusiveOnClickListener
{

	final RemoteKey key;

	final CustomKeyAdapter adapter;

	SendKeyListener(CustomKeyAdapter adapter,RemoteKey key)
	{
		this.adapter = adapter;
		this.key = key;
	}

	@Override
	public void onViewClick(View view)
	{
		adapter.dialog.dismiss();
		adapter.remoteLayout.moveKeyIntoRemoteLayout(key, adapter.lastTouchEvent);
	}
}
