/*
 * Single-method callback whose implementers receive a Remote and a RemoteKey in one call.
 */
package com.elnotra.view.fragment;

import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;

/**
 * 用户进行遥控器选择过程中，可能会返回一个遥控器以及一个遥控键。
 */
public interface RemoteSelectListener {
	
	void onRemoteSelected(Remote remote, final RemoteKey key);
	
}
