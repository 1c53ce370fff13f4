/*
 * Callback for heartbeat streams; the list is null when parsing failed.
 */
package com.ixtetro.messaging;

import com.ixtetro.device.model.TimedValue;

import java.util.List;

public interface HeartBeatListener {
	void onHeartBeat(List<TimedValue> list);
}
