/*
 * Fastjson type token for a map from String keys to AirState values, used so a generic parse keeps
 * the value type; it also stores the RemoteStateManager passed in.
 */
package com.elnotra.util;

import com.alibaba.fastjson.TypeReference;
import com.ixtetro.icontrol.entity.remote.air.AirState;

import java.util.Map;

final class StringMapTypeReference extends TypeReference<Map<String, AirState>> {

	final RemoteStateManager remoteStateManager;

		StringMapTypeReference(RemoteStateManager remotestatemanager)
		{
			remoteStateManager = remotestatemanager;
		}
}
