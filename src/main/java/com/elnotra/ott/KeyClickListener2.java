/*
 * Sends one named key, such as "menu", "back" or "home", through the fragment's shared key sender,
 * vibrating first when vibration is enabled.
 */
package com.elnotra.ott;

import android.view.View;

import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.util.DeviceUtil;

final class KeyClickListener2 implements View.OnClickListener { KeyClickListener2(WifiMouseControlFragment fragment, String keyName){
	this.fragment = fragment;
	this.keyName = keyName;
	} 
	final WifiMouseControlFragment fragment;
	final String keyName;

  @Override
  public final void onClick(View view)
  {
    VariableManager.getInstance();
    if (VariableManager.isVibratable())
    	DeviceUtil.vibrate(fragment.activity);
    // The sender is created lazily and stored on the fragment, so this listener and the volume
    // listener reuse one instance.
    if (fragment.keySender == null) {
    	fragment.keySender = new SocketKeySender();
    }

    fragment.keySender.onMessage(keyName);

  }
}
