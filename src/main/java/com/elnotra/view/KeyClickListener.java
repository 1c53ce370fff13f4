/*
 * Handles a tap on a remote key. It vibrates when that setting is on, then either posts an
 * air_time key to the adapter's handler or sends the key's infrared codes through SendHelper for
 * the adapter's current remote.
 */
package com.elnotra.view;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.elnotra.ExclusiveOnClickListener;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

/** Key onclick listener,if the keyboard key type is air_time,send the msg to CustomKeyAdapter's handler,
 *  else send the code as infrared. */
final class KeyClickListener extends ExclusiveOnClickListener
{

	final RemoteKey key;

	final CustomKeyAdapter adapter;
	
	KeyClickListener(CustomKeyAdapter adapter,RemoteKey key)
	{
		this.adapter = adapter;
		this.key = key;
	}

	@Override
	public void onViewClick(View view)
	{
		if (VariableManager.getInstance().isVibratable())
		{
			DeviceUtil.vibrate(adapter.context);
		}

		// Only keys with a positive protocol can take the handler route; any other key is sent as
		// infrared directly, just as a non-air_time key is.
		if (key.getProtocol() > 0)
		{
			if (key.getKeyType() == KeyType.air_time)
			{
				// arg1 carries the key's protocol and arg2 is 0, while the key itself travels in
				// the message bundle under msg_params_key.
				Message msg = adapter.handler.obtainMessage(1111104, key.getProtocol(), 0);
				Bundle b = new Bundle();
				b.putSerializable("msg_params_key", key);
				msg.setData(b);

				Logger.e("CustomKeyAdapter", "onClick......msg = " + msg+"......msg.arg1 = " + msg.arg1);
				adapter.handler.sendMessage(msg);
			}
			else
			{
				SendHelper.getInstance().sendKeyInfrareds(adapter.remoteLayout.getRemote(), key);
			}
		}
		else
		{
			SendHelper.getInstance().sendKeyInfrareds(adapter.remoteLayout.getRemote(), key);
		}
	}
}
