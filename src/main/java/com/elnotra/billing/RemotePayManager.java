/*
 * A singleton that coordinates paying for a remote with gold coins and topping up coins through
 * in-app purchase. remotePay stores the remote and the caller's context, then either checks the
 * user's purchased ids or goes straight to the trial dialog. topUpGoldCoins loads the user's
 * assets and opens the package dialog. Network results come back through small callback classes
 * that write the package-private fields here and post numbered messages to RemotePayHandler. The
 * listener classes read and change the same fields, so buyDialog, the coin counts and the mode
 * flags are shared state.
 */
package com.elnotra.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.ButtonDialog;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public final class RemotePayManager {
	/**
	 * Log tag used by every class in the package.
	 */
	static String logTag = "RemotePayManagerImp";
	private static RemotePayManager instance = null;
	/**
	 * Trial dialog built by message 21; it stays null until that message first runs, and other
	 * dialogs dismiss or re-show it.
	 */
	ButtonDialog buyDialog;
	/**
	 * Created in the constructor with the no-arg Handler constructor, so it is bound to the looper
	 * of whichever thread first calls getInstance.
	 */
	Handler handler;
	Context context;
	Activity activity;
	String remoteId;
	String remoteName;
	SkinStyle remoteStyle;
	/**
	 * Created by message 0; onActivityResult and BuyPackageClickListener call into it.
	 */
	InAppPurchase payProcessor;
	/**
	 * True when paying for a remote (remotePay) and false for a plain top-up; message 0 uses it to
	 * choose the InAppPurchase constructor.
	 */
	boolean remotePayMode = true;
	/**
	 * Both conditionals evaluate to true, so each description starts in the state the toggles
	 * treat as expanded.
	 */
	boolean silverExpanded = false ? true : true;
	boolean coinsExpanded = false ? true : true;
	MachineType remote;
	Handler callbackHandler;
	private boolean enabled = true;
	/**
	 * Gate checked by DialogDismissListener before it re-shows buyDialog.
	 */
	boolean dialogRedisplay = true;
	/**
	 * Last known balances. They are filled from cached or fetched assets and reset to 0 by
	 * isUserLoggedIn when no user is found.
	 */
	int goldCoins= 0;//金币
	int   silverCoins =0;//银币
	private RemotePayManager()
	{
	   handler = new RemotePayHandler(this);
	}
	
	/**
	 * Lazy creation with no locking, so both the instance and its handler come from whichever
	 * thread calls first.
	 */
	public static RemotePayManager getInstance()
	{
		if (instance == null)
			instance = new RemotePayManager();
		return instance;
	}
	//判断当前遥控器是否已经购买，没有购买进入该方法
	final void checkRemoteIds(List<String> list)
 	   {
 	   Logger.d(logTag,"action().....");
 	   if (list != null)	
 	       {
 			Logger.d(logTag,"购买遥控器集合的数据 ----idsSIZE=" + list.size());
 			Logger.d(logTag,"当前遥控器的ID—————now_remoteid=" + remoteId);
            boolean flag=false;
 			 for( String remoteid:list)
 			 {
 				if(remoteid.equals(remoteId))
 				{
 					flag=true;
 					Logger.d(logTag,"集合中存在的ID------UserRemotes_remoteid="+remoteid);
 					break;
 			    }
 			 }
 			
 			if(!flag)
 			{
 				handler.sendEmptyMessage(19);
 			}
 		   }
 	        else
 	        {
 			Logger.d(logTag,"遥控器集合为空");
 			handler.sendEmptyMessage(19);
 	        }
 	    }
	//判断遥控器试用是否过期
	static boolean isRemoteValid(String remoteId)
	{ 
		boolean result=false; 		
		if(remoteId==null||remoteId.trim().equals(""))
		{
		Logger.d(logTag,"当前遥控器已经过期");	
		}else
		{
			if(VariableManager.getInstance().getRemoteTrialLeftTime(remoteId)>1)	
		    {
			result=true;
		    }
			else
		   {
			Logger.d(logTag,"当前遥控器已经过期");		
		   }
		 }
		return result;
	}
	//获取用户昵称
	static String getUserNickname()
	{
		User user=VariableManager.getInstance().getUserInfo();
		Logger.d(logTag,"user="+user);
	    if (user != null)
	    {
	     return user.getNickName(); 	
	    }else
	    {
	     return null;	
	    }
	    
	}
	//判断用户是否有登入
	 final boolean isUserLoggedIn()
	{ 
		boolean result=false; 
		User user=VariableManager.getInstance().getUserInfo();
		if(VariableManager.getInstance().isUserAutoLogin()&&user!=null)
		{
			result=true;	
			Logger.d(logTag,"用户已经登入");
		}else
		{
			Logger.d(logTag,"用户没有登入，");
			goldCoins= 0;
			silverCoins=0;	
		}
	return result;	
	}
	
	/**
	 * Switches to top-up mode. With cached assets it requests the package dialog at once through
	 * message 11, and TopUpAssetsCallback sends 11 when it reports, so the dialog may be requested
	 * twice.
	 */
	public final void topUpGoldCoins(Activity actvity)
	{ 
		
		Logger.d(logTag,"topUpGoldCoins");
		activity = actvity;
		remotePayMode = false;
		UserIncome assets = VariableManager.getInstance().getUserAssets(new TopUpAssetsCallback(this));
		if (assets != null)
			{
				goldCoins = assets.getGold_coins();
				silverCoins = assets.getSilver_coins();
				Logger.d(logTag,"网络的的个人资产信息——————GOLD_GOINS=" + goldCoins+ "，。。。。SILVER_COINS=" + silverCoins);
			handler.sendEmptyMessage(11);
		    }
		}
    public final  void remotePay(String id, String name,MachineType remote, SkinStyle style,
			Activity activity,Handler handler)
	{ 
    	Logger.d(logTag,"进入remotePay方法----------isbuying="+VariableManager.getInstance().isBuying());
		// id, name, style and activity must all be non-null, while remote and handler may be null.
		// context keeps the application context for strings and inflation, and activity is kept
		// for building dialogs.
		if ((id != null) && (name != null) && (style != null)
				&& (activity != null))
			{
			context = activity.getApplicationContext();
			this.activity = activity;
			remoteStyle = style;
			remoteName = name;
			remoteId = id;
			this.remote = remote;
			callbackHandler = handler;
			remotePayMode = true;
			// Logged-out users skip the purchase check and see the trial dialog directly.
			if (isUserLoggedIn())
				{  
			Logger.d(logTag,"获取用户购买了的遥控器的集合-----whetherRemote()");	
			// Cached ids are checked now and RemoteIdsCallback checks the fetched list, so with a
			// cache the check may run twice; with no cache only the callback checks.
			List userInfo = VariableManager.getInstance().getBuyedRemoteIds(new RemoteIdsCallback(this));
			if(userInfo!=null)
			{
				
				Logger.d(logTag,"本地缓存的购买遥控器集合的数据----idsSIZE=" + userInfo.size());
				checkRemoteIds(userInfo);
			
			}else
			{
			Logger.d(logTag,"本地缓存的购买遥控器集合-----但是为空");	
			}	
			}else
				{
					this.handler.sendEmptyMessage(21);
				}
			
		   } else
		   {
			Logger.d(logTag,"进入remotePay方法，传入的参数有空值");
			Logger.d(logTag,"remote_id"+id );
			Logger.d(logTag,"remote_name"+name );
			Logger.d(logTag,"style"+style );
			Logger.d(logTag,"actvity"+activity );
		   }
		}
    
    /**
     * Returns true when no processor exists; otherwise the in-app helper decides whether the
     * result belongs to it.
     */
    public final  boolean  onActivityResult(int requestCode, int resultCode, Intent data)
	{ if(payProcessor==null)
	  {return true;	}
	else
	  {return payProcessor.getHelper().handleActivityResult(requestCode, resultCode, data);}
	}

    
	    
	    
	/**
	 * Queues message 0 before building the dialog, so the processor is created when the handler
	 * processes that message; the package buttons then use it.
	 */
	public final  void showBuyCoinsDialog()
	{  
		Logger.d(logTag,"弹出充值金币的窗口-----buycoins()");
		handler.sendEmptyMessage(0);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		AlertDialog dialog = builder.create();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
				// The content view is set on the window after show(), because an AlertDialog
				// installs its own content when first shown and would replace a layout set
				// earlier.
				Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_remote_coins);
		final TextView pay_silver_str = (TextView) window.findViewById(R.id.pay_silver_str);
		final TextView pay_coins_str = (TextView) window.findViewById(R.id.pay_coins_str);
		TextView trial_pay_silver = (TextView) window
				.findViewById(R.id.trial_pay_silver);
		TextView trial_pay_coins = (TextView) window
				.findViewById(R.id.trial_pay_coins);
		TextView trial_pay_user_name = (TextView) window
				.findViewById(R.id.trial_pay_user_anem);

      trial_pay_silver.setText("X "+silverCoins);
      trial_pay_coins.setText("X "+goldCoins);
      trial_pay_user_name.setText(getUserNickname());
      
      Button  pay_one = (Button) window.findViewById(R.id.pay_one);
      Button  pay_three= (Button) window.findViewById(R.id.pay_three);
      Button  pay_four= (Button) window.findViewById(R.id.pay_four);
      Button  pay_five= (Button) window.findViewById(R.id.pay_five);
      View.OnClickListener listener = new BuyPackageClickListener(this,dialog);

      pay_one.setOnClickListener(listener);
	  pay_three.setOnClickListener(listener);
	  pay_four.setOnClickListener(listener);
	  pay_five.setOnClickListener(listener);
	  
	  LinearLayout pay_silver_more = (LinearLayout) window
	  		.findViewById(R.id.pay_silver_more);
	  final ImageView pay_silver_more_img = (ImageView) window
				.findViewById(R.id.pay_silver_more_img);
	   pay_silver_more
			.setOnClickListener(new SilverArrowToggle(this,(pay_silver_more_img),(pay_silver_str)));
	   LinearLayout pay_coins_more = (LinearLayout) window
    			.findViewById(R.id.pay_coins_more);
	   final ImageView pay_coins_more_img = (ImageView) window
				.findViewById(R.id.pay_coins_more_img);
	   pay_coins_more
			.setOnClickListener(new CoinsArrowToggle(this,(pay_coins_more_img),(pay_coins_str)));
   	   // The trial dialog is closed so only the top-up dialog stays visible.
   	   if (buyDialog != null)
				buyDialog.dismiss();
		
		
		
		
		
	}
	
	/**
	 * With a positive balance it clears the buying flag and shows a non-cancelable gold-payment
	 * confirmation with a cost of one coin. Otherwise it shows a charge-coins prompt whose
	 * dismissal re-shows the trial dialog.
	 */
	public final  void showBuyAlertDialog() 
	{   
		Logger.d(logTag,"进入了---getBuyAlerDialog()");
		String string=null;
		if (buyDialog != null)
			buyDialog.dismiss();
		if(goldCoins>0)
		{
		string=context.getString(R.string.pay_gold_payment);	
		}
		else if(goldCoins<=0)
		{    View view = View
					.inflate(context, R.layout.dialog_remote_buy, null);
			TextView buy_str = (TextView) view.findViewById(R.id.buy_str);
			LinearLayout buy_lin = (LinearLayout) view
					.findViewById(R.id.buy_lin);
			// 8 is View.GONE, which hides the coin-cost row.
			buy_lin.setVisibility(8);
			buy_str.setText(context.getString(R.string.pay_charge_gold_coins_str));
			DialogBuilder builder = new DialogBuilder(activity);
			builder.setTitle(context.getString(R.string.pay_prompt));
			builder.setContentView(view);
			builder.setPositiveButton(context.getString(R.string.pay_charge_gold_coins),
					new TopUpDialogClickListener(this)
							);
			ButtonDialog dialogBuy = builder.create();
			dialogBuy.setCancelable(true);
			dialogBuy.show();
			// A listener set after show() still fires when the dialog is later dismissed.
			dialogBuy.setOnDismissListener(new DialogDismissListener(this));
			return;
		}
		VariableManager.getInstance().setBuying(false);
		if (buyDialog!= null)
		buyDialog.dismiss();
		Logger.d(logTag,"getBuyAlerDialogShow()");
		View view = View.inflate(context, R.layout.dialog_remote_buy, null);
		TextView buy_str = (TextView) view.findViewById(R.id.buy_str);
		TextView buy_coins_str = (TextView) view.findViewById(R.id.buy_coins_str);
		ImageView  buy_coins_img = (ImageView) view.findViewById(R.id.buy_coins_img);
		buy_str.setText(string);
		buy_coins_str.setText("X "+1);
		buy_coins_img.setBackgroundResource(R.drawable.coins);
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(context.getString(R.string.pay_prompt));
		builder.setContentView(view);
		builder.setPositiveButton(context.getString(R.string.public_ok), new BuyConfirmListener(this));
		builder.setNegativeButton(context.getString(R.string.public_cancel), new BuyCancelListener(this));
		ButtonDialog dialogBuy = builder.create();
		// Non-cancelable, so the user must choose OK or Cancel.
		dialogBuy.setCancelable(false);
		Logger.d(logTag,"提示是否分享或充值金币窗口------getBuyAlerDialogShow()");

		dialogBuy.show();
	}

}
