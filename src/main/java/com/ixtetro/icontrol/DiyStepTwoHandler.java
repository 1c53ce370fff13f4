/*
 * Receives status messages about the DIY signal-learning session and turns them into UI changes on
 * the activity it holds. Every message first cancels any showing progress dialog. msg.what then
 * picks the branch: a received signal, a retry, a device or receive failure, entering the DIY
 * state, or the app moving to the background or foreground. Failure branches call clearListening
 * before showing a notice. Most dialogs are shown only while app.isInForeground() is true.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.view.DiyNoticeView;
import com.ixtetro.icontrol.util.Logger;

final class DiyStepTwoHandler extends Handler {
	
	final DiyStepTwoActivity activity;
	
	DiyStepTwoHandler(DiyStepTwoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
    	Logger.warn("DiyStepTwoActivity","###############.................msg.what=" + msg.what + ",msg.arg1=" + msg.arg1 );
    	// A message that arrives after the activity is destroyed is only logged, so nothing
    	// touches its dialogs or views.
    	if (!activity.isDestroyed()){
    		if (activity.progressDialog != null && activity.progressDialog.isShowing())
    			activity.progressDialog.cancel();
    		if (msg.what == 0) { //收到信号
    			if (activity.listeningDialog != null && activity.listeningDialog.isShowing())
    				activity.listeningDialog.cancel();
    			DiyStepTwoActivity.clearListening(activity);
    			// selectedWindIndex 1 builds a new dialog through createReceivedDialog; any other
    			// value reuses receivedDialog after receivedView is refreshed with receivedData.
    			if(activity.selectedWindIndex == 1) {
    				if(activity.app.isInForeground())			
    					activity.createReceivedDialog().show();
    			} else {
    				if(activity.app.isInForeground()) {
    					Logger.info("DiyStepTwoActivity", "dialogHandler.......在收到信号窗口中刷新信号质量状态...........");
    					activity.receivedView.showReceived(activity.receivedData);
    					activity.receivedDialog.show();
    				}
    			}
    		} else if( msg.what == 6512) {
    			// Code 6512 leaves every dialog alone: it sends command 4 again with a fresh
    			// sequence number and resumes listening.
    			Logger.info("DiyStepTwoActivity", "REC_DIY_DATA_ERROR_REDIY..............................重新发送DIY指令....");
    			activity.irDevice.sendCommand(4, activity.app.nextSequenceNumber());
    			activity.startListening2();
    		} else if (msg.what == -10) {
    			// Code -10 clears the listening state and builds a device-not-inserted notice, but
    			// leaves the listening dialog as it is.
    			DiyStepTwoActivity.clearListening(activity);
    			ButtonDialog baseDialog = new DialogBuilder(activity)
    			.setIcon(android.R.drawable.stat_sys_warning)
    			.setTitle(R.string.public_dialog_tittle_notice)
    			.setMessage(R.string.DiyStepTwoActivity_notice_device_not_inserted)
                .setPositiveButton(IControlBaseActivity.okButtonText, null).create();
				if(activity.app.isInForeground())
					baseDialog.show();
			} else if( msg.what == -8) {
				Logger.info("DiyStepTwoActivity", "DEV_INVALID..............................设备不可用....");
			    DiyStepTwoActivity.clearListening(activity);
			    new DialogBuilder(activity)
			    .setIcon(android.R.drawable.stat_sys_warning)
			    .setTitle(R.string.public_dialog_tittle_notice)
			    .setMessage(R.string.DeviceWorkingModeManager_device_invalid)
	            .setPositiveButton(IControlBaseActivity.okButtonText, null).create().show();
			} else if (msg.what == -9) {
				// Only -9 among the failure codes also cancels the listening dialog before
				// clearing the listening state.
				if (activity.listeningDialog != null && activity.listeningDialog.isShowing())
					activity.listeningDialog.cancel();
			    Logger.info("DiyStepTwoActivity", "REC_EXCEPTION.............................接收diy数据异常，一般是设备断开....");
			    DiyStepTwoActivity.clearListening(activity);
			    ButtonDialog errorDialog = new DialogBuilder(activity)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setTitle(R.string.public_dialog_tittle_notice)
				.setMessage(R.string.DiyStepTwoActivity_notice_receive_error)
                .setPositiveButton(IControlBaseActivity.okButtonText, null)
                .create();
			    if(activity.app.isInForeground())	
			    	errorDialog.show();
			} else if ( msg.what == -1) { //设置外设进入diy状态失败
				Logger.info("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE..............................设置外设进入diy状态失败....");
				DialogBuilder   ad_builder = new DialogBuilder(activity);
				switch (msg.arg1) {
				case -1:
					Logger.error("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE..............................没有设备...");
					ad_builder.setIcon(android.R.drawable.stat_sys_warning);
					ad_builder.setTitle(R.string.public_dialog_tittle_notice);
					ad_builder.setContentView( new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_connected) );
					break;

				case -2:
					Logger.error("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE.............................模式不对..");
					// The device type picks which not-working notice or layout to use; types
					// outside these groups fall through to the branch that checks learning
					// support.
					if(activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA || activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA || activity.deviceManager.getDeviceType() == DeviceType.POWER_ZAZA) {
						ad_builder.setContentView(activity.getLayoutInflater().inflate(R.layout.layout_zaza_diy_notice, null));
					}
					else if(activity.deviceManager.getDeviceType() == DeviceType.HTC || activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED || activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED2) {
						ad_builder.setContentView( new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_htc_not_work) );
					} else if(activity.deviceManager.getDeviceType() == DeviceType.IE_UART || activity.deviceManager.getDeviceType() == DeviceType.IE_UART2) {
						ad_builder.setContentView( new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart) );
					} else if(activity.deviceManager.getDeviceType() == DeviceType.HONOR7) {
						ad_builder.setContentView( new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_honor7) );
					} else {
                        // When learning is not supported, the notice view also gets link text set
                        // on it.
                        if (DeviceHelper.isLearningSupported()) {
                            ad_builder.setContentView( new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work) );
                        } else {
                            DiyNoticeView diyNoticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_bbs);
                            diyNoticeView.setLinkText("http://bbs.example");
                            ad_builder.setContentView(diyNoticeView);
                        }
					}
					ad_builder.setIcon(android.R.drawable.stat_sys_warning);
					ad_builder.setTitle(R.string.public_dialog_tittle_notice);
					break;
					
				default:
					Logger.error("DiyStepTwoActivity", "SET_DIY_STATE_FAILURE............................设备不可用..");
					ad_builder.setIcon(android.R.drawable.stat_sys_warning);
					ad_builder.setTitle(R.string.public_dialog_tittle_notice);
					ad_builder.setContentView( new DiyNoticeView(activity, R.string.DeviceWorkingModeManager_device_invalid) );
					break;
				}
				// Whichever notice was chosen, its OK button is given a HandlerDismissListener,
				// and the dialog is shown only in the foreground.
				ad_builder.setPositiveButton(IControlBaseActivity.okButtonText, new HandlerDismissListener(this));	
				if(activity.app.isInForeground())			
					ad_builder.create().show();
			} else if( msg.what == 1) { //设置外设进入diy状态成功
				// clearFirstListening runs only on the first listen; later successes only log.
				// Every success sends command 4 and opens the listening dialog.
				if (activity.firstListening) {
					Logger.info("DiyStepTwoActivity","@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#####################################.....开始第一次接收diy数据!!");
					DiyStepTwoActivity.clearFirstListening(activity);
				} else {
					Logger.info("DiyStepTwoActivity","重新进入DIY模式成功，开始接收diy数据!!");
				}
				// Command 4 is sent before the progress dialog is cancelled, the listening
				// animation starts and the dialog opens, and startListening2 runs last.
				activity.irDevice.sendCommand(4, activity.app.nextSequenceNumber());
				activity.progressDialog.cancel();
				activity.listeningView.startAnimation();
				activity.listeningDialog.show();
				activity.startListening2();
				
			}  else if( msg.what == 100) {
				if ( msg.arg1 == 0 ) { //app切出广播
					Logger.debug("DiyStepTwoActivity", "接收到app切出广播.....isWaitingSignal=" + activity.isListening );
					if ( activity.isListening ) {
						Logger.warn("DiyStepTwoActivity", "DIY处于等待信号状态，取消此状态.....");
						activity.endListening();
						DiyStepTwoActivity.clearListening(activity);
					}
				} else if( msg.arg1 == 1 ){ //app切入广播
					Logger.debug("DiyStepTwoActivity", "接收到app切入广播.....");
				}
			}
		}
    }
	
}
