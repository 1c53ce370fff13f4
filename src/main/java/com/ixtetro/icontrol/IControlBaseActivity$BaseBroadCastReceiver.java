/*
 * Finishes or updates its owning activity in response to the app's own broadcasts, which the
 * activity registers for in onCreate and unregisters in onDestroy. Each action string is compared
 * in turn. The exit action closes every activity holding such a receiver, while each "finished"
 * action closes only activities whose matching flag was set by a register*Receiver call. The
 * app-state action dismisses the device-check dialog when the app goes to the background.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.util.Logger;

public class IControlBaseActivity$BaseBroadCastReceiver extends BroadcastReceiver
	{

		/**
		 * Holds the activity whose flags, dialogs and lifecycle this receiver acts on; onCreate
		 * builds it with the activity itself before registering it.
		 */
		protected IControlBaseActivity$BaseBroadCastReceiver(IControlBaseActivity activity)
		{
			super();
			this.activity = activity;
		}

		final IControlBaseActivity activity;

		@Override
		public void onReceive(Context context, Intent intent)
		{

			// Actions that are in the activity's filter but have no branch below, such as
			// show_dev, green_light, dev_check_success and close-system-dialogs, pass through
			// every comparison and do nothing.
			String action = intent.getAction();
			if (action.equals("com.elnotra.broadcast.exit"))
			{
				Logger.a("BaseActivity", "收到退出app广播，关闭当前Activity...");
				activity.finish();
			}else if (action.equals("com.elnotra.broadcast.diy_finished"))//只有在DIY中才进行此广播的接收处理
			{
				if(activity.diyFinished)
				{
					activity.finish();
					Logger.a("BaseActivity", "收到完成diy广播，关闭diy遥控器所用的Activity...");
				}
			}else if (action.equals("com.elnotra.broadcast.add_controller_finished"))//只有在添加遥控器过程中才进行此广播的接收处理
			{
				if(activity.addControllerFinished)
				{
					activity.finish();
					Logger.a("BaseActivity", "收到完成添加遥控器广播，关闭添加遥控器所用的Activity...");
				}
			}else if (action.equals("com.elnotra.broadcast.add_scene_finished"))//只有在添加场景过程中才进行此广播的接收处理
			{
				if(activity.addSceneFinished)
				{
				
					activity.finish();
					Logger.a("BaseActivity", "收到完成添加场景广播，关闭添加场景所用的Activity...");
				
				}
			}else if (action.equals("com.elnotra.broadcast.room_config_changed"))
			{
				if(activity.roomConfigFinished)
				{
					activity.finish();
					Logger.a("BaseActivity", "收到完成房间配置广播，关闭所用的Activity...");
				}
			}else if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {//WIFI状态发生改变
				// WIFI状态改变时不做处理
			} else if (action.equals("intent_aciton_app_state_changed"))//App的前后台状态发生改变
			{
				if(activity.stopped)
				{// 若当前Activity处于被挂起状态
					Log.v("54321", "ssssssssssssssssssssss");
					Logger.b("BaseActivity", "Activity is onStop  discard the ACTION_SET_BLUETOOTH");
				}
				else
				{
					// A missing extra defaults to true, so a broadcast without it counts as
					// foreground and the dialog stays open.
					boolean isCurrForeground = intent.getBooleanExtra("ISFOREGROUND", true);
					Logger.e("BaseActivity", "收到app状态改变广播！如果此时等待设备云校验窗口处于显示状态，将其关闭.......isForeground=" + isCurrForeground + ",waitingDevCheckDialog=" + activity.waitingDevCheckDialog);
					if (activity.waitingDevCheckDialog != null)
						Logger.e("BaseActivity", "waitingDevCheckDialog.isShowing=" + activity.waitingDevCheckDialog.isShowing());
					if (!isCurrForeground && activity.waitingDevCheckDialog != null)
					{
						Logger.b("BaseActivity", "关闭等待设备云校验窗口！");
						activity.waitingDevCheckDialog.dismiss();
					}
				}
			}else if (action.equals("action_show_newest_notice"))
			{
				Logger.e("BaseActivity", "onReceive......###########..........ACTION_SHOW_NOTICE..");
				boolean isClicked = intent.getBooleanExtra("action_params_show_notice_focus", false);
				// The extra defaults to false, so without it showSysNotice applies its own
				// once-per-process rule instead of forcing the notice.
				activity.showSysNotice(isClicked);
			}else if(action.equals("intent_action_dev_checking_illegality")){
				Toast.makeText(activity.getApplicationContext(),
						R.string.SckDisplayActivity_dev_check_failure,
						Toast.LENGTH_LONG).show();
			}
		}

	}
