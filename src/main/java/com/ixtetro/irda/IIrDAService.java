package com.ixtetro.irda;

import android.os.IInterface;

/**
 * Defines the remote interface through which clients register callbacks, request binding, program
 * and channel info, and read device types, brands and version strings.
 */
public interface IIrDAService extends IInterface {
	void registerCallback(IIrDAServiceCallback callback);

	void unregisterCallback(IIrDAServiceCallback callback);

	void requestBind();

	void requestProgramInfo(int channel_id);
	void requestChannelInfo(int channelIndex);

	DeviceType[] getDeviceTypes();
	Brand[] getBrands(int deviceTypeId);
	
	 String[] getVersionInfo();
}
