/*
 * Registration screen that collects email, nickname, password, an optional referrer, a birthday
 * and a gender. checkInput tests the fields in a fixed order and shows one toast for the first
 * failure. register sends the fields to UserService with a LoginCallback2 carrying the email, and
 * only does so when the network is available. initView is called from onStart, so views and
 * listeners are looked up again on every start. The dialog is built once and reused, while the
 * result handler is rebuilt on each start.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.VariableManager;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.DeviceUtil;

import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.androidannotations.annotations.EActivity;

/**
 * The annotation makes TiQiaRegistActivity_ set this layout. Its onViewChanged binds only the back
 * area, so onStart has to call initView.
 */
@EActivity(R.layout.tiqia_register_layout)
public class TiQiaRegistActivity extends IControlBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);


		if (!initialized)
		{
			Logger.info("TiQiaRegistActivity", "TiQiaRegistActivity....onCreate....");
			Logger.info("TiQiaRegistActivity", "orientation="+this.getRequestedOrientation());
		}
	}

	/**
	 * Runs on every onStart, so it must stay safe to repeat: each call replaces the field
	 * references and listeners.
	 */
	@Override
	protected final void initView()
	{
		logoView = (ImageView) findViewById(R.id.imgview_logo);
		// no app owner needs extra setup here
		switch (IControlApplication.appOwner)
		{
			default:
				break;
		}
		registButton = (Button) findViewById(R.id.btn_tiqia_register);
		registButton.setOnClickListener(new RegistClickListener(this));

		emailEdit = (EditText) findViewById(R.id.editText_tiqia_register_email);
		nickNameEdit = (EditText) findViewById(R.id.editText_tiqia_register_nickName);
		passwordEdit = (EditText) findViewById(R.id.editText_tiqia_register_password);
		referrerEdit = (EditText)findViewById(R.id.editText_tiqia_register_referrer);
		
		birthdayButton = (ImageButton)findViewById(R.id.imgbtn_register_user_select_birthday);
		birthdayView =(TextView)findViewById(R.id.txtview_register_user_birthday);
		maleRadio = (RadioButton)findViewById(R.id.radiobtn_register_sex_male);
		
		/**日历处理*/
		birthdayButton.setOnClickListener(new BirthdayClickListener(this));
		
		// 专用版不需要显示推荐码
		if (!VariableManager.isIxtetroPackage())
		{
			findViewById(R.id.rlayout_register_referrer).setVisibility(View.GONE);
		}

	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Two separate conditions can each request a location here: the data-traffic flag with no
		// location object, and an empty location JSON at the end of onStart.
		if (VariableManager.getInstance().isNeedNoticeDataTraffic() && LocationProvider.getInstance(this.getApplicationContext()).getLocation() == null)
			LocationProvider.getInstance(this.getApplicationContext()).requestLocation();

		// Views must be found before the dialog and handler are used by register.
		initView();
		if (registeringDialog == null)
		{
			registeringDialog = new LoadingDialog(TiQiaRegistActivity.this);
			registeringDialog.setMessage(R.string.TiQiaRegistActivity_notice_registering);
		}
		// Replaced on every start, so each LoginCallback2 started after this start reports to the
		// new handler.
		handler = new RegistResultHandler(TiQiaRegistActivity.this);
		if (LocationProvider.getInstance(this.getApplicationContext()).getLocationJson() == null || "".equals(LocationProvider.getInstance(this.getApplicationContext()).getLocationJson()))
			LocationProvider.getInstance(this.getApplicationContext()).requestLocation();
	}

	/**
	 * Stops at the first failing rule, shows its toast and returns false. The order is: email
	 * present and in format, nickname present, allowed characters, at most 20 by
	 * MiscUtils.countChars, password present, allowed characters, length 6 to 12, referrer blank
	 * or in email format, referrer different from the email, birthday chosen.
	 */
	static boolean checkInput(TiQiaRegistActivity activity)
	{
		boolean valid = false;
		if (activity.emailEdit.getText() != null && !activity.emailEdit.getText().toString().trim().equals(""))
		{
			if (activity.emailRegex == null)
				activity.emailRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			String email = activity.emailEdit.getText().toString().trim();
			if (!Pattern.compile(activity.emailRegex).matcher(email).matches())
			{
				Toast.makeText(activity.getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_email_format_wrong, 2000).show();
			}
			else if (activity.nickNameEdit.getText() != null && !activity.nickNameEdit.getText().toString().trim().equals(""))
			{
				String nickName = activity.nickNameEdit.getText().toString().trim();
				// The character class rejects any of ^ " ' | @ & ! % anywhere in the text, and at
				// least one character is needed. For example, "tom!" is refused.
				if (!nickName.matches("[^\\^\"^'^|^@^&^!^%]+"))
				{
					Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_incorrect, 2000).show();
				}
				else if (MiscUtils.countChars(nickName) > 20)
				{
					Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_too_long, 2000).show();
				}
				else if (activity.passwordEdit.getText() != null && !activity.passwordEdit.getText().toString().trim().equals(""))
				{
					if (!activity.passwordEdit.getText().toString().trim().matches("[^\\^\"^'^|^@^&^!^%]+"))
					{
						Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_incorrect, 2000).show();
					}
					else if (activity.passwordEdit.getText().toString().trim().length() >= 6 && activity.passwordEdit.getText().toString().trim().length() <= 12)
					{
						// emailRegex is already set by this point, because the email format check
						// above ran first.
						if (activity.referrerEdit.getText() != null && !activity.referrerEdit.getText().toString().trim().equals("") && !activity.referrerEdit.getText().toString().trim().matches(activity.emailRegex))
						{
							Toast.makeText(activity.getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_referrer_email_format_wrong, 2000).show();
						}
						else if (activity.referrerEdit.getText() != null && activity.referrerEdit.getText().toString().trim().equals(activity.emailEdit.getText().toString().trim()))
						{
							Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_user_cannot_be_same_as_referrer, 2000).show();
						}
						else if (activity.birthday == null)
						{
							Toast.makeText(activity.getApplicationContext(), R.string.txt_register_user_birthday_notice, 2000).show();
						}
						else
						{
							valid = true;
						}
					}
					else
					{
						Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_length_incorrect, 2000).show();
					}
				}
				else
				{
					Toast.makeText(activity.getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_password_null, 2000).show();
				}
			}
			else
			{
				Toast.makeText(activity.getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_nickname_null, 2000).show();
			}
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_email_null, 2000).show();
		}
		return valid;
	}

	/**
	 * When no network is available it does nothing: no dialog and no message. The gender is Male
	 * when the male radio is checked and Female otherwise.
	 */
	static void register(TiQiaRegistActivity activity)
	{
		Logger.warn("TiQiaRegistActivity", "register.....................");
		UserService client = UserService.getInstance(activity.getApplicationContext());
		if (DeviceUtil.isNetworkAvailable())
		{
			activity.registeringDialog.show();
			Message msg = new Message();
			Logger.debug("TiQiaRegistActivity", "login()...........01");
			String email = activity.emailEdit.getText().toString().trim();
			client.register(email, activity.nickNameEdit.getText().toString().trim(), activity.passwordEdit.getText().toString().trim(), activity.birthday,
					activity.maleRadio.isChecked() ? Gender.Male : Gender.Female, new LoginCallback2(activity, msg, email));
		}
	}

	EditText emailEdit;
	EditText nickNameEdit;
	EditText passwordEdit;
	EditText referrerEdit;

	private Button registButton;
	private ImageButton birthdayButton;
	TextView birthdayView;
	RadioButton maleRadio;

	/**
	 * Stays null until other code sets it, and checkInput refuses to pass while it is null.
	 */
	Date birthday;
	Handler handler;

	private ImageView logoView;
	String emailRegex;
	
	DateFormat dateFormat;
	
	/**
	 * Created once in the first onStart and reused after that.
	 */
	LoadingDialog registeringDialog = null;

}
