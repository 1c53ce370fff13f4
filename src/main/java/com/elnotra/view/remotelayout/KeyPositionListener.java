/*
 * Callback interface that delivers an updated AirState to a listener.
 */
package com.elnotra.view.remotelayout;

import com.ixtetro.icontrol.entity.remote.air.AirState;

public interface KeyPositionListener
{
	void onAirStateChanged(AirState airState);
}
