/*
 * Turns the plug probe result into handler messages for the probe fragment: one add-plug message
 * per listed device, then always one probe-finished message, even on error or an empty list. When
 * the fragment has both ssid and wifiName set, each found plug is also uploaded and the fragment's
 * plug and box lists are refreshed.
 */
package com.elnotra.view.fragment;

import android.os.Message;

import com.elnotra.util.PlugInfoUploader;
import com.ixtetro.device.model.DeviceIdentity;
import com.ixtetro.wifi.plug.WifiPlug;
import com.wifi.probe.ProbeListener;

import java.util.List;

final class WifiProbeCallback implements ProbeListener {
	final WifiDeviceProbeFragment probeFragment;

	WifiProbeCallback(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	/**
	 * wifi探测完成时的回调
	 * 
	 * @param result
	 *            探测的状态码，0表示探测成功，非0表示探测出错
	 * @param deviceList
	 *            探测到的设备列表
	 */
	@Override
	public final void onProbeResult(int result, List<DeviceIdentity> deviceList) {
		if (probeFragment.destroyed)// 已经彻底销毁了，不需要处理了
			return;

		// A non-zero result, a null list or an empty list skips straight to the finish message.
		if (result == 0 && deviceList != null && deviceList.size() > 0) {// 探测出了结果。而且没有出错
			Message plugDeviceMessage;

			for (DeviceIdentity deviceIdentity : deviceList) {
				WifiPlug wifiPlug = null;

				// A null identity still sends a message with a null plug, which
				// ProbeMessageHandler ignores.
				if (deviceIdentity != null) {
					wifiPlug = new WifiPlug(deviceIdentity);
				}

				plugDeviceMessage = Message.obtain();
				plugDeviceMessage.what = 1001;// 添加wifi插座
				plugDeviceMessage.obj = wifiPlug;
				probeFragment.handler.sendMessage(plugDeviceMessage);

				// Runs once per device, so three plugs mean three uploads and three refreshes of
				// each list.
				if (probeFragment.ssid != null && probeFragment.wifiName != null) {// 指明了wifi，所以上传wifi插座
					PlugInfoUploader plugInfoUploader = new PlugInfoUploader(probeFragment.getActivity());
					plugInfoUploader.uploadPlugInfo(wifiPlug, probeFragment.ssid, probeFragment.wifiName);
					probeFragment.refreshPlugs();
					probeFragment.refreshOtts();
				}

			}
		}

		Message probeFinishMessage = new Message();
		probeFinishMessage.what = 1002;// 探测完成
		probeFragment.handler.sendMessage(probeFinishMessage);
	}

}
