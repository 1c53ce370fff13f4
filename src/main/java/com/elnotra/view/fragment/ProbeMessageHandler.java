/*
 * Turns probe events posted to the fragment's handler into UI changes: found plugs and boxes
 * become WifiDevice rows in the search list, and completion codes set the probeFinished, ottReady
 * and plugReady flags. stopProbe is called once the flags, locale and test mode show enough
 * searches are done; every message is dropped after the fragment is destroyed.
 */
package com.elnotra.view.fragment;

import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.ott.OttClient;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.remotes.OttRemote;
import com.ixtetro.icontrol.remotes.OttRemoteUtils;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.operator.WifiPlugOperator;

import java.util.List;

final class ProbeMessageHandler extends Handler {
	final WifiDeviceProbeFragment probeFragment;

	ProbeMessageHandler(WifiDeviceProbeFragment probeFragment) {
		this.probeFragment = probeFragment;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (probeFragment.destroyed)
			return;

		switch (msg.what) {
		case 1002: {// wifi探测完成了，有可能执行成功，也有可能执行失败
			probeFragment.probeFinished = true;
			Language language = Language.detectLanguage();
			// Chinese locales also wait for the box search; e.g. if 1002 comes before 1, nothing
			// stops here and the later 1 stops the probe. Other locales stop at once.
			switch (language) {
			case SIMPLIFIED_CHINESE:
			case TRADITIONAL_CHINESE: {// 如果是中文，需要在wifi盒子和wifi插座的探测都完成之后再显示结果
				if (probeFragment.ottReady && probeFragment.probeFinished) {
					probeFragment.stopProbe();
				}
			}
				break;
			default: {
				if (probeFragment.probeFinished) {
					probeFragment.stopProbe();
				}
			}
				break;
			}
		}
			break;

		case 1001: {// 添加wifi插座
			// A null plug, which WifiProbeCallback sends for a null identity, or a detached
			// fragment adds no row.
			if (msg.obj == null || probeFragment.getActivity() == null)
				break;
			WifiPlug wifiPlug = (WifiPlug) msg.obj;
			WifiDeviceProbeFragment.WifiDevice plugDevice = probeFragment.new WifiDevice(wifiPlug.getName(), wifiPlug.getMac(),
					R.drawable.machine_wifiplug_tag, 0, WifiDeviceProbeFragment.createPlugAction(probeFragment, wifiPlug));
			plugDevice.tag = wifiPlug;
			List<WifiPlug> plugs = WifiPlugOperator.getInstance(probeFragment .getActivity()).getPlugs();
			// Plugs already known to the operator are shown as connected.
			if (plugs != null && plugs.contains(wifiPlug)) {
				plugDevice.connected = true;
			}

			// A device already in the list is skipped, so it yields no second row and no list
			// refresh.
			if (!probeFragment.devices.contains(plugDevice)) {
				probeFragment.devices.add(plugDevice);
				probeFragment.searchFragment.updateDevices(probeFragment.devices);
			}

		}
			break;

		case 2:// 添加wifi盒子
			if (msg.obj != null) {
				OttClient ottDevice = (OttClient) msg.obj;
				WifiDeviceProbeFragment.WifiDevice ottDeviceWrapper = probeFragment.new WifiDevice(ottDevice.getName(),
						ottDevice.getHost(), R.drawable.machine_wifibox, 1, WifiDeviceProbeFragment.createOttAction(probeFragment, ottDevice));
				OttRemote ottRemote = new OttRemote(ottDevice);
				ottDeviceWrapper.tag = ottRemote;
				if (OttRemoteUtils.isOttRemoteSaved(ottRemote))
					ottDeviceWrapper.connected = true;
				if (!probeFragment.devices.contains(ottDeviceWrapper)) {
					probeFragment.devices.add(ottDeviceWrapper);
					probeFragment.searchFragment.updateDevices(probeFragment.devices);
				}
			}
			break;

		case 1: {// wifi盒子搜索完成
			probeFragment.ottReady = true;
			if (probeFragment.ottReady) {
				// Outside test mode a finished box search stops the probe by itself, without
				// waiting for the plug probe.
				if (probeFragment.probeFinished || !IControlApplication.testMode) {
					probeFragment.stopProbe();
				}
			}
		}
			break;

		case 1003:// wifi插座搜索完成
			probeFragment.plugReady = true;
			// A finished plug search stops the probe only once the box search is done too.
			if (probeFragment.ottReady && probeFragment.plugReady) {
				if (probeFragment.probeFinished || !IControlApplication.testMode) {
					probeFragment.stopProbe();
				}
			}
			break;

		default:
			break;
		}
	}
}
