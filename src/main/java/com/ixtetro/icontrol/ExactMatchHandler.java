/*
 * Drives the exact-match flow of ExactMatchRemoteActivity by message code. Code 0 means a signal
 * was learned: it is looked up in the local IR database and sent for remote matching. Codes 6512
 * and 1 restart listening on the device, while -10, -8 and -9 report device or receive failures.
 * Code -1 explains why DIY mode could not start, and 100 tracks foreground changes. Failure paths
 * set the assist state to ASSISTFAIL through callUpdateState, and the match answer returns later
 * through MatchResultCallback and MatchResultRunnable.
 */
package com.ixtetro.icontrol;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.dev.DeviceHelper;
import com.elnotra.dev.DeviceHolder;
import com.elnotra.dev.DeviceType;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.MiscUtils;
import com.elnotra.view.DiyNoticeView;
import com.ixtetro.icontrol.entity.MarkInfo;
import com.ixtetro.icontrol.entity.MarksRequest;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.net.LocalIrDb;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

final class ExactMatchHandler extends Handler {

	final ExactMatchRemoteActivity activity;

    ExactMatchHandler(ExactMatchRemoteActivity activity)
    {
        this.activity = activity;
    }

    /*
    (non-Javadoc)
    @see android.os.Handler#handleMessage(android.os.Message)
    */
    @Override
    public final void handleMessage(Message msg) {
        // Messages can still arrive after the activity is destroyed; they are dropped before any
        // dialog is built on it.
        if(activity.isDestroyed()) {
            return;
        }
        // Any showing DIY dialog is cancelled for every code, so each outcome replaces it with its
        // own dialog or state.
        if (activity.diyDialog != null && activity.diyDialog.isShowing()) {
            activity.diyDialog.cancel();
        }

        if (msg.what == 0) {
            //学习到信号

            activity.endListening();

            //go to network match
            Log.e("abcde", MiscUtils.bytesToString(activity.mIRData.getData()));

            // The request carries a single MarkInfo for the power key. Its mark is the learned
            // data looked up in LocalIrDb; a null mark is only logged and is still sent.
            MarksRequest request = new MarksRequest();
            MarkInfo mi = new MarkInfo();
            mi.setKeyType(KeyType.power.getCode());

            // The lookup uses the raw bytes of mIRData and the code of the request's machine type.
            String rs = LocalIrDb.getInstance(activity.getApplicationContext()).getIRMarkData(activity.mIRData.getData(), MachineType.fromCode(activity.matchRequest.getMachineType()).getCode());
            if (rs == null) {
                Log.e("aaaaa", "mark null");
            } else {
                Log.e("aaaaa", rs);
            }
            mi.setMark(rs);
            List<MarkInfo> mis = new ArrayList<>();
            mis.add(mi);

            request.setMarks(mis);
            request.setBrand_number(activity.brand.getBrand_number());
            // The request's machine type comes from the same code used for the local lookup, so
            // both use one type.
            request.setMachineType(MachineType.fromCode(activity.matchRequest.getMachineType()).getCode());
            // The result comes back through MatchResultCallback, which posts it to the activity's
            // mainHandler.
            RemoteService.getInstance(activity.getApplicationContext()).physicalRemoteMatch(request, new MatchResultCallback(this));
        }
        else if (msg.what==6512)
        {
            // keep receiving
            DeviceHolder.getInstance().sendCommand(4, activity.app.nextSequenceNumber());
            // Command 4 is sent with a fresh sequence number from the app before listening
            // restarts. Code 1 uses the same two steps.
            activity.startListening();
        }
    	else if(msg.what==-10)
    	{
    		// no device
    		ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.ASSISTFAIL);
            ButtonDialog dialog = new DialogBuilder(activity)
            .setTitleBarVisibility(android.R.drawable.stat_sys_warning)
            .setTitle(R.string.public_dialog_tittle_notice)
            .setMessage(R.string.DiyStepTwoActivity_notice_device_not_inserted)
            .setNegativeButton(IControlBaseActivity.okButtonText,null)
            .create();
            // The no-device and receive-error dialogs show only while the app is in the
            // foreground; the invalid-device dialog for -8 is shown regardless.
            if(activity.app.isInForeground())
            {
                dialog.show();
            }
    	}
    	else if(msg.what==-8)
    	{
    		// device invalid
    		ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.ASSISTFAIL);
            ButtonDialog dialog = new DialogBuilder(activity)
            .setTitleBarVisibility(android.R.drawable.stat_sys_warning)
            .setTitle(R.string.public_dialog_tittle_notice)
            .setMessage(R.string.DeviceWorkingModeManager_device_invalid)
            .setNegativeButton(IControlBaseActivity.okButtonText,null)
            .create();
            dialog.show();
    	}
    	else if(msg.what==-9)
    	{
    		// receive error
    		ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.ASSISTFAIL);
    		ButtonDialog dialog = new DialogBuilder(activity)
            .setTitleBarVisibility(android.R.drawable.stat_sys_warning)
            .setTitle(R.string.public_dialog_tittle_notice)
            .setMessage(R.string.DiyStepTwoActivity_notice_receive_error)
            .setNegativeButton(IControlBaseActivity.okButtonText,null)
            .create();
            if(activity.app.isInForeground())
            {
                dialog.show();
            }

    	}
    	else if (msg.what == -1) {
            // failed to enter DIY mode
            DialogBuilder builder = new DialogBuilder(activity);
            // arg1 selects the explanation: -1 means no device is connected, -2 means the wrong
            // mode with text chosen by device type, and any other value gives a device-invalid
            // notice.
            switch (msg.arg1) {
                case -1:
                    Logger.error("ExactMatchRemoteActivity", "SET_DIY_STATE_FAILURE..............................没有设备...");
                    builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                    builder.setTitle(R.string.public_dialog_tittle_notice);
                    builder.setContentView(new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_connected));
                    break;
                case -2:
                    Logger.error("ExactMatchRemoteActivity", "SET_DIY_STATE_FAILURE.............................模式不对..");
                    // This branch matches SMART_ZAZA or POWER_ZAZA and uses a dedicated inflated
                    // layout instead of a DiyNoticeView.
                    if (activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA
                            || activity.deviceManager.getDeviceType() == DeviceType.SMART_ZAZA
                            || activity.deviceManager.getDeviceType() == DeviceType.POWER_ZAZA) {
                        builder.setContentView(activity.getLayoutInflater().inflate(R.layout.layout_zaza_diy_notice, null));
                    } else if (activity.deviceManager.getDeviceType() == DeviceType.HTC
                            || activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED
                            || activity.deviceManager.getDeviceType() == DeviceType.HTC_MIXED2) {
                        builder.setContentView(new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_htc_not_work));
                    } else if (activity.deviceManager.getDeviceType() == DeviceType.IE_UART
                            || activity.deviceManager.getDeviceType() == DeviceType.IE_UART2) {
                        builder.setContentView(new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_ie_uart));
                    } else {
                        DiyNoticeView diyNoticeView;
                        // When learning is not supported, the notice switches to a text variant
                        // that also carries a link.
                        if (DeviceHelper.isLearningSupported()) {
                            diyNoticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work);
                        } else {
                            diyNoticeView = new DiyNoticeView(activity, R.string.DiyStepTwoActivity_notice_device_not_work_bbs);
                            diyNoticeView.setLinkText("http://forum.example");
                        }
                        builder.setContentView(diyNoticeView);
                    }
                    builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                    builder.setTitle(R.string.public_dialog_tittle_notice);
                    break;
                default:
                    Logger.error("ExactMatchRemoteActivity", "SET_DIY_STATE_FAILURE............................设备不可用..");
                    builder.setTitleBarVisibility(android.R.drawable.stat_sys_warning);
                    builder.setTitle(R.string.public_dialog_tittle_notice);
                    builder.setContentView(new DiyNoticeView(activity, R.string.DeviceWorkingModeManager_device_invalid));
                    break;
            }
            // The OK button gets a listener that does nothing. The dialog is created and shown
            // only in the foreground; otherwise the builder is simply dropped.
            builder.setNegativeButton(IControlBaseActivity.okButtonText, new EmptyDialogClickListener(this));
            if (activity.app.isInForeground()) {
                builder.create().show();
            }
        }
    	else if(msg.what == 1)
    	{
            // DIY mode entered, start receiving
            if(activity.firstDiyRun)
            {
                Logger.info("ExactMatchRemoteActivity", "@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@#####################################.....开始第一次接收diy数据!!");
                // Only the first successful entry runs clearFirstDiyRun; later entries only log.
                ExactMatchRemoteActivity.clearFirstDiyRun(activity);
            }else{
                Logger.info("ExactMatchRemoteActivity", "重新进入DIY模式成功，开始接收diy数据!!");
            }
    		// Command 4 with a new sequence number goes out before startListening, the same as for
    		// code 6512.
    		DeviceHolder.getInstance().sendCommand(4 , activity.app.nextSequenceNumber());
    		activity.startListening();
    	}
        else if(msg.what == 100)
        {
            // app state changed, arg1 is 1 when in foreground
            if(msg.arg1 == 0)
            {
                // Going to the background while listening stops listening and fails the assist, so
                // no capture is left pending while the app is hidden; returning to the foreground
                // only logs.
                Logger.debug("ExactMatchRemoteActivity", "接收到app切出广播.....isWaitingSignal="+ activity.listening);
                if(activity.listening)
                {
                	Logger.warn("ExactMatchRemoteActivity", "DIY处于等待信号状态，取消此状态.....");
	                activity.endListening();
	                ExactMatchRemoteActivity.callUpdateState(activity, AssistStatus.ASSISTFAIL);
                }

            }
            else if(msg.arg1 == 1)
            {
                Logger.debug("ExactMatchRemoteActivity", "接收到app切入广播.....");
            }
        }
    }
}
