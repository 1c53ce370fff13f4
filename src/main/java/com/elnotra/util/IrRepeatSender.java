/*
 * Repeats an infrared key on a worker thread until another thread sets stopped. Each round fetches
 * the key's infrared codes from SendHelper and posts each one as message 202 to its handler, with
 * frequency and data in the bundle, then sleeps 30 ms. The stopped flag is volatile so the loop
 * sees a write made from another thread.
 */
package com.elnotra.util;

import android.os.Bundle;
import android.os.Message;

import com.ixtetro.icontrol.entity.remote.InfraredKey;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

/**
 * 红外码重复发送的线程类
 *
 */
final class IrRepeatSender  implements Runnable {	
	final RemoteKey sendParams;
	final Remote remote;
	final SendHelper sender;
	volatile boolean stopped = false;
	IrRepeatSender(SendHelper sendhelper, Remote remote, RemoteKey remotekey) {
		sender = sendhelper;
		stopped = false;
		this.remote = remote;
		sendParams = remotekey;
	}

	@Override
	public void run() {
		Logger.info("SEDNHELPER", "SendHelper.############...startSend..开始循环.");
		long lastSend = System.currentTimeMillis();
		long sendTime = 0;
		// The body runs at least once, even if stopped was set before run starts.
		do {
			List<InfraredKey> irs = sender.fetchInfrareds(remote, sendParams);
			if (irs != null && irs.size() > 0) {
				Logger.debug("SEDNHELPER", "sendRepeat......infrareds.size = "+irs.size());
				for(InfraredKey infraredKey : irs){
					if (infraredKey != null && sender.handler != null) {
						Message message = sender.handler.obtainMessage(202);
						if (message.getData() == null) {
							message.setData(new Bundle());
						}
						message.getData().putInt("key_ir_freq", infraredKey.getFreq());
						message.getData().putByteArray("key_ir_data", infraredKey.getInfraredValues());
						sender.handler.sendMessage(message);
					}
				}
				
				sendTime = System.currentTimeMillis();
				long timeD = sendTime - lastSend;
				// Vibration is throttled to once per second of sending: the reference time only
				// advances when vibration and repeat vibration are both enabled.
				if(timeD >= 1000){
					if (VariableManager.getInstance().isVibratable()) {
						if (VariableManager.getInstance().isRepeatVibratable()) 
						{
							if(VariableManager.getInstance().isVibratable()){
								DeviceUtil.vibrate(sender.context);
							}
							lastSend = sendTime;		
						}
					}					
				}

				Logger.warn("SEDNHELPER", "sendRepeat.....发送完成，暂停 TIME_SEND_INTERVAL");					
				// An interrupt does not end the loop; only stopped does, and the pause and
				// vibration happen only in rounds that fetched codes.
				try {
					Thread.sleep(30);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		} while (!stopped);
		Logger.error("SEDNHELPER", "SendHelper....enSend...循环结束");
	}
	
}
