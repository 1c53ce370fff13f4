/*
 * Runs one receive attempt for the DIY learning screen, normally off the main thread. It checks
 * the device, asks it for one infrared response, and reports the outcome to the activity's
 * callbackHandler as a message code. Results pass through the activity's fields: receivedData
 * keeps a captured signal, and isListening decides whether an empty or poor reading asks for
 * another attempt. Every send is skipped when callbackHandler is null.
 */
package com.ixtetro.icontrol;

import android.os.Message;

import com.elnotra.dev.DeviceScope;
import com.elnotra.dev.IControlIRData;
import com.elnotra.util.MiscUtils;
import com.ixtetro.icontrol.util.Logger;

final class DiyReceiveTask implements Runnable {

	final DiyStepTwoActivity activity;
	private DiyReceiveTask(DiyStepTwoActivity activity)
	{
		this.activity = activity;
	}

	DiyReceiveTask(DiyStepTwoActivity activity, byte unused)
	{
		this(activity);
	}
	
	@Override
	public final void run() {
		Message msg = new Message();

		// checkDevice returning -1 maps to code -10 and 0 maps to code -8; any other value goes on
		// to receiving.
		int checkRs=activity.deviceManager.checkDevice(DeviceScope.diy);
		Logger.warn("DiyStepTwoActivity", "checkRs="+checkRs);
		if(checkRs==-1)
		{
			// no device
			msg.what=-10;
			if (activity.callbackHandler!=null)
				activity.callbackHandler.sendMessage(msg);
			return;
		}
		else if(checkRs==0)
		{
			// device invalid
			msg.what=-8;
			if (activity.callbackHandler!=null)
				activity.callbackHandler.sendMessage(msg);
			return;
		}
		
 		Logger.info("DiyStepTwoActivity", "receiving....infrared signal....");
		IControlIRData rsData = activity.irDevice.findResponse(0L, 0);
		Logger.verbose("DiyStepTwoActivity", "receiving.......rsData = " + rsData);
		if (rsData == null) {
			Logger.info("DiyStepTwoActivity", "ReceiveDiyData..######......rsData = null");
			msg.what = -9;
			if (activity.callbackHandler!=null)
			{
				Logger.error("DiyStepTwoActivity", "receiving....@@@....rsData == null....msg=REC_EXCEPTION");
				// Listening is cleared and a 20 ms pause is taken before the -9 message is sent;
				// both steps happen only when a handler exists.
				DiyStepTwoActivity.clearListening(activity);
		        try {
					Thread.sleep(20L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				activity.callbackHandler.sendMessage(msg);
			}
			return;
		}
		// A quality of -1 or -2 counts as a bad reading. Like empty data, it sends 6512 only while
		// isListening is true; otherwise nothing is sent and the task just ends.
		if ((rsData.getSignalQuality() != -1 )
				&& rsData.getSignalQuality() != -2) {
			if(rsData.getData() == null || rsData.getData().length == 0)
			{
				Logger.error("DiyStepTwoActivity", "ReceiveDiyData..######..rsData.getBuffer()="+rsData.getData()+" , isWaitingSignal = "+activity.isListening);
				if(activity.isListening)
				{
					// keep waiting for a signal
					msg.what = 6512;
					if (activity.callbackHandler!=null)
						activity.callbackHandler.sendMessage(msg);
				}
				return;
			}
			if (rsData.getData().length > 0) {
				activity.receivedData = rsData;
				Logger.verbose("DiyStepTwoActivity", "收到数据..-> "
						+ MiscUtils.bytesToString(activity.receivedData.getData()));
				msg.what = 0;
				if (activity.callbackHandler!=null)
					activity.callbackHandler.sendMessage(msg);
				
				Logger.warn("DiyStepTwoActivity", "切换dialog到收到信号界面");
			}
		} else {
			Logger.error("DiyStepTwoActivity", "ReceiveDiyData..######..rsData.quality=" + rsData.getSignalQuality() + " , isWaitingSignal = "+activity.isListening);
			if(activity.isListening)
			{
				msg.what = 6512;
				if (activity.callbackHandler!=null)
					activity.callbackHandler.sendMessage(msg);
			}
		}
	}
}
