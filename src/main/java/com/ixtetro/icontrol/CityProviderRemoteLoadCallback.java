/*
 * Receives the test keys that RemoteSearcher loads for one CityProviderRemote chosen in
 * CityProviderSelectedListener, and reports the outcome to RoomConfigEditActivity's handler. A
 * non-empty list is cached in remoteKeysMap under the remote id and answered with message 20011,
 * which carries the remote in its bundle. A null or empty list sends message 20012 and caches
 * nothing.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Message;

import com.elnotra.search.RemoteKeysCallback;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.tv.entity.CityProviderRemote;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

final class CityProviderRemoteLoadCallback
  implements RemoteKeysCallback
{
  final CityProviderSelectedListener parentListener;
  final CityProviderRemote cityProviderRemote;

  CityProviderRemoteLoadCallback(CityProviderSelectedListener parentListener, CityProviderRemote cityProviderRemote)
  {
    this.parentListener = parentListener;
    this.cityProviderRemote = cityProviderRemote;
  }

  @Override
  public final void onKeysLoaded(List<RemoteKey> keys)
  {
    if ((keys != null) && (keys.size() > 0))
    {
    	Logger.verbose("RoomConfigEditActivity", "spinner_remote.onItemSelected.......加载测试按钮.......keys.size = " + keys.size());
    	// The keys are cached before 20011 is sent, so a later pick of the same remote finds them
    	// in remoteKeysMap and skips the load.
    	this.parentListener.activity.remoteKeysMap.put(cityProviderRemote.getRemote_id(), keys);
    	Message msg = this.parentListener.activity.handler.obtainMessage(20011);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("msg_params_cpremote", this.cityProviderRemote);
    	msg.setData(bundle);
    	this.parentListener.activity.handler.sendMessage(msg);
    }
    else
    {
    	this.parentListener.activity.handler.sendMessage(this.parentListener.activity.handler.obtainMessage(20012));
    }
  }
}
