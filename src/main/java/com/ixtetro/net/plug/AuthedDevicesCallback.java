/*
 * Receives the errcode and the bound-remote list, null on failure.
 */
package com.ixtetro.net.plug;

import com.ixtetro.device.model.RemoteBindInfo;

import java.util.List;

public interface AuthedDevicesCallback
{

    public abstract void onAuthedDevices(int errcode, List<RemoteBindInfo> list);
}
