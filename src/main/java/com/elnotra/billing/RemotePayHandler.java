/*
 * Dispatches the numbered messages that drive the purchase flow. Message 0 creates the in-app
 * purchase processor and 19 loads user assets, first from cache and then through
 * AssetsRefreshCallback. Message 21 builds and shows the trial dialog with the coin counts and the
 * remaining trial time, 10 shows a toast, and 11 opens the coin top-up dialog. Every value it
 * reads or writes lives on the shared manager, so remotePay or topUpGoldCoins must fill the
 * manager before these messages arrive.
 */
package com.elnotra.billing;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

final class RemotePayHandler extends Handler
{
	final RemotePayManager manager;

	RemotePayHandler(RemotePayManager paramRemotePayManager)
    {
		this.manager = paramRemotePayManager;
    }
  
	@SuppressLint("NewApi")
	@Override
	public final void handleMessage(Message message)
	{
		UserIncome userIncome;
		View view;
		SimpleDateFormat format;
		ButtonDialog buyDialog;
		DialogBuilder builder;
		long currentTime;
		TextView timeStr;
		TextView time;
		
		switch(message.what)
		{
		case 0:
		// In remote-pay mode the processor receives the remote's details and the caller's handler;
		// in top-up mode it needs only the activity.
		if (manager.remotePayMode)
		{
		 manager.payProcessor = new InAppPurchase(manager.context, 
				manager.activity, manager.remoteId, manager.remoteName, manager.remote, 
				manager.remoteStyle, manager.callbackHandler);
		} else
		{
		 manager.payProcessor = new InAppPurchase(manager.activity);
		}
        break;
		
		case 19:
		Logger.d(RemotePayManager.logTag,"获取用户资产--getUserAssets()");
		// getUserAssets returns the cached value now and also reports through the callback, so
		// message 21 may be sent from both paths.
		userIncome = VariableManager.getInstance().getUserAssets(new AssetsRefreshCallback(manager));
		Logger.d(RemotePayManager.logTag,"本地缓存的的个人资产信息 -----userAssets = " + userIncome);
		
		if (userIncome!= null)
	    {
		   manager.goldCoins= userIncome.getGold_coins();
		   manager.silverCoins= userIncome.getSilver_coins();;
		  Logger.d(RemotePayManager.logTag,"本地缓存的个人资产信息——————金币=" + manager.goldCoins+ "，。。。。银币=" + manager.silverCoins);
		  manager.handler.sendEmptyMessage(21);
		 }
	     break;
		
		case 21:
			Logger.d(RemotePayManager.logTag,"getDialog()");
			view = View
					.inflate(manager.context, R.layout.dialog_remote_trial, null);
			TextView trial_coins = (TextView) view
					.findViewById(R.id.trial_coins);
			TextView trial_silver = (TextView) view
					.findViewById(R.id.trial_silver);
			TextView trial_user_name = (TextView) view.findViewById(R.id.trial_user_name);
			trial_coins.setText("X " +manager.goldCoins);
			trial_silver.setText("X " +manager.silverCoins);
			// The coin texts are set before this check, so they show the counts loaded earlier
			// even though isUserLoggedIn zeroes the fields for a logged-out user.
			if (!manager.isUserLoggedIn())
				{
				trial_user_name.setText(manager.context.getString(R.string.layout_mote_account_not_login));
				// -65536 is the ARGB int 0xFFFF0000, opaque red.
				trial_user_name.setTextColor( -65536);
				}
			else
				{
				trial_user_name.setText(RemotePayManager.getUserNickname());
				}
			timeStr = (TextView) view.findViewById(R.id.trial_time_str);
			time = (TextView) view.findViewById(R.id.trial_time);
			if(RemotePayManager.isRemoteValid(manager.remoteId))
			{
			// 0 is View.VISIBLE; the 8 below is View.GONE.
			timeStr.setVisibility( 0 );
			
			currentTime = VariableManager.getInstance().getRemoteTrialLeftTime(manager.remoteId);
			if(currentTime==86400)
			{
				//等于一天时，得转换成23时59分，不然会显示为00:00
				currentTime=86399;	   
			}
			// The seconds left are formatted as a time of day in GMT so no zone offset shifts
			// them. For example, 5400 s gives Date(5,400,000 ms), which formats as "01:30" and is
			// shown as "01:30:00". HH wraps after 23, which is why a full day is capped at 86399.
			format = new SimpleDateFormat("HH:mm",Locale.getDefault());
			 format.setTimeZone(TimeZone.getTimeZone("GMT+0"));
			// currentTime is a long, so the multiplication is done in long arithmetic and does not
			// overflow an int.
			Date  currentTimeForm=new Date(1000*currentTime);
    		Logger.d(RemotePayManager.logTag,"剩余的试用时间-----"+"time = " + currentTime +";" + format.format(currentTimeForm).toString() +":00");
			time.setText(format.format(currentTimeForm).toString() +":00");
			}
			else
			{
				time.setVisibility( 8 );
				timeStr.setText(manager.context.getString(R.string.pay_trial_end).toString());
				timeStr.setTextColor(-65536);
				timeStr.setTextSize(22);
			}
			// isDestroyed() needs API 17, which is why NewApi is suppressed; a destroyed activity
			// gets no dialog.
			if(!manager.activity.isDestroyed())
			{
			builder = new DialogBuilder(manager.activity);
			builder.setTitle(manager.remoteName);
			builder.setContentView(view);
			builder.setPositiveButton(manager.context.getString(R.string.pay_buy), 
					new BuyClickListener(manager));
			// The negative button reads "continue to try" while the trial is valid and "delete"
			// after it expires; DeleteRemoteClickListener handles both cases.
			builder.setNegativeButton(RemotePayManager.isRemoteValid(manager.remoteId)?manager.context
					.getString(R.string.pay_continue_to_try)
					:manager.context.getString(R.string.pay_delete),
					new DeleteRemoteClickListener(manager));
			manager.buyDialog = builder.create();
			// An expired trial makes the dialog non-cancelable, so the user must either buy or
			// delete.
			manager.buyDialog.setCancelable(RemotePayManager.isRemoteValid(manager.remoteId));
			Logger.d(RemotePayManager.logTag,"弹出显示试用时间的窗口------getDialog()");
			manager.buyDialog.show();
			if(manager.isUserLoggedIn())
			{
			  Logger.d(RemotePayManager.logTag,"返回-----isBuying="+VariableManager.getInstance().isBuying());
			// If the buying flag is set, the trial dialog is immediately replaced by the payment
			// prompt; showBuyAlertDialog clears the flag only on its positive-balance path.
			if (VariableManager.getInstance().isBuying())
					{
					buyDialog=manager.buyDialog;
					  buyDialog.dismiss();
					  manager.showBuyAlertDialog();
					}
			}
			}
		break;
		case 10:
		// A duration of 1 is Toast.LENGTH_LONG.
		Toast.makeText(manager.context, message.obj.toString(), 1)
		.show();
		
		break;
		case 11:
		// Case 11 has no break and falls into default, which only breaks.
		manager.showBuyCoinsDialog();
		
		
		default:
		break;
		
		
		}
	}
}
