/*
 * Handler that reads infrared bytes and a carrier frequency from a message bundle and passes them
 * to the owning SendHelper's transmit on this handler's thread.
 */
package com.elnotra.util;

import android.os.Handler;
import android.os.Message;

final class IrDataHandler extends Handler{

	final SendHelper sendHelper;

	IrDataHandler(SendHelper sendhelper) {
		sendHelper = sendhelper;
	}

	@Override
	public final void handleMessage(Message msg) {
		
		if(msg.getData() == null){
			return;
		}
		
		byte[] data = msg.getData().getByteArray("key_ir_data");
		
		if(data == null || data.length == 0){
			return;
		}

		// getInt returns 0 when the frequency key is absent.
		int freq = msg.getData().getInt("key_ir_freq");
		sendHelper.transmit(freq, data);
		// For message code 202 the handler's thread sleeps 30 ms after transmitting, which delays
		// the next queued message.
		if(msg.what == 202){
			
			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
