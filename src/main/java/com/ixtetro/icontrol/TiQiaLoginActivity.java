/*
 * Login screen that checks the typed email and password and sends them to UserService with a
 * LoginCallback. Outcomes come back as messages to the Handler rebuilt in each onStart. The static
 * helpers take the activity as an argument and use its package-visible fields, so they work only
 * after initView has found the views and onStart has built the dialogs and handler.
 * downloadRemotes goes through a list of remote bindings, starting at most one download per call.
 * Once no entry is left to download, it loads application data and sends message 9. The typed
 * email is kept on the application object across pauses and restored when a screen returns result
 * code 1011.
 */
package com.ixtetro.icontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DialogViewRetrievePassword;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.device.model.RemoteBindInfo;

import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * The annotation makes TiQiaLoginActivity_ set this layout and then call initView once the views
 * exist.
 */
@EActivity(R.layout.tiqia_login_layout)
public class TiQiaLoginActivity extends IControlBaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		sourceActivityName = "TiQiaLoginActivity";
		if (!initialized)
		{
			Logger.info("BaseActivity", "TiQiaLoginActivity....onCreate....");
		}
	}

	@Override
	protected void onDestroy()
	{

		super.onDestroy();
		// Dismissing on destroy keeps a showing dialog from outliving its window.
		if (loggingDialog != null)
			loggingDialog.dismiss();
		if (retrieveDialog != null)
			retrieveDialog.dismiss();
	}

	/**
	 * Runs from TiQiaLoginActivity_.onViewChanged after the layout is set, so every findViewById
	 * here can find its view.
	 */
	@Override
	@AfterViews
	protected final void initView()
	{
		logoView = (ImageView) findViewById(R.id.imgview_logo);
		// no app owner needs extra setup here
		switch (IControlApplication.appOwner)
		{
			default:
				break;
		}

		loginButton = (Button) findViewById(R.id.btn_tiqia_login);
		loginButton.setOnClickListener(new LoginButtonClickListener(this));

		emailEdit = (EditText) findViewById(R.id.editText_tiqia_login_email);
		// Pre-fills the email stored on the application object, which onPause and onActivityResult
		// keep up to date.
		emailEdit.setText(app.getUserEmail());
		emailEdit.requestFocus();

		passwordEdit = (EditText) findViewById(R.id.editText_tiqia_login_password);

		forgetPasswordView = (TextView) findViewById(R.id.txtview_tiqia_login_forget_password);
		registerView = (TextView) findViewById(R.id.txtview_tiqia_login_register);

		forgetPasswordView.setOnTouchListener(new LoginPrimaryTouchListener(TiQiaLoginActivity.this));
		forgetPasswordView.setOnClickListener(new ForgetPasswordClickListener(TiQiaLoginActivity.this));

		registerView.setOnTouchListener(new LoginSecondaryTouchListener(TiQiaLoginActivity.this));
		registerView.setOnClickListener(new RegisterClickListener(TiQiaLoginActivity.this));
	}

	@Override
	protected void onPause()
	{
		// Stores the typed email only when none is stored yet, so an email already saved is never
		// overwritten here.
		if (app.getUserEmail() == null)
			app.setUserEmail(emailEdit.getText().toString().trim());
		super.onPause();
	}

	
	@Override
	protected void onStart()
	{
		super.onStart();
		// Dialogs are built on the first start and kept; the handler is rebuilt on every start; onDestroy dismisses whichever dialog exists.
		if (loggingDialog == null)
			loggingDialog = new LoadingDialog(TiQiaLoginActivity.this);
		loggingDialog.setMessage(R.string.TiQiaLoginActivity_notice_logining);

		if (retrieveDialog == null)
			retrieveDialog = new LoadingDialog(TiQiaLoginActivity.this);
		retrieveDialog.setMessage(R.string.TiQiaLoginActivity_notice_retrieve_password);

		handler = new LoginResultHandler(TiQiaLoginActivity.this);
		// A location request is made only when no location JSON is cached, whether null or empty.
		if (LocationProvider.getInstance(this.getApplicationContext()).getLocationJson() == null || "".equals(LocationProvider.getInstance(this.getApplicationContext()).getLocationJson()))
			LocationProvider.getInstance(this.getApplicationContext()).requestLocation();
	}

	/**
	 * Skips entries with a blank remote id and entries that DatabaseManager says need no download.
	 * At the first entry that does need one, it starts an asynchronous download whose callback
	 * receives the next index, the list, the context and the handler. For example, with three
	 * entries where entry 0 is blank and entry 1 needs downloading, it starts the download for
	 * entry 1 and hands the callback index 2.
	 */
	public static void downloadRemotes(List<RemoteBindInfo> bindInfos, int nextIdx, Context ctx, Handler handler)
	{

		String remoteId = null;
		while (bindInfos != null && bindInfos.size() != 0 && nextIdx >= 0 && nextIdx < bindInfos.size())
		{

			int nextIdxInside = nextIdx + 1;
			remoteId = bindInfos.get(nextIdx).getRemote_id();
			if (remoteId == null || remoteId.trim().equals(""))
			{
				nextIdx = nextIdxInside;
				continue;
			}
			if (DatabaseManager.getInstance().checkNeedDownloadRemote(remoteId))
			{
				RemoteService.getInstance(ctx).downloadRemote(remoteId, VariableManager.getInstance().getUserInfo().getId(), new RemoteDownloadCallback4(nextIdxInside, bindInfos, ctx, handler));
				// Returning here keeps only one download started per call, and the app-data
				// loading below runs only when the loop ends without starting one.
				return;
			}
			else
			// 无需下载
			{
				Logger.verbose("BaseActivity", "downloadRemotes..............无需下载.............递归下载下一个遥控器....nextIdx = " + nextIdxInside);
				nextIdx = nextIdxInside;
			}
		}

		((IControlApplication) ctx.getApplicationContext()).loadNecessaryData();
		((IControlApplication) ctx.getApplicationContext()).loadAppUpdateInfo();
		((IControlApplication) ctx.getApplicationContext()).loadAllData();

		// Message 9 reports that the walk has finished. A null handler simply gets no message.
		if (handler != null)
		{
			Message msg = new Message();
			msg.what = 9;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Shows one toast for the first rule that fails and returns false; otherwise it returns true.
	 * The rules are: email present, email format, then a non-empty password only when
	 * checkPassword is set.
	 */
	static boolean checkInput(TiQiaLoginActivity activity, boolean checkPassword)
	{
		boolean valid = false;
		if (activity.emailEdit.getText() != null && !activity.emailEdit.getText().toString().trim().equals(""))
		{
			// The pattern string is cached on the activity the first time it is needed.
			if (activity.emailRegex == null)
				activity.emailRegex = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
			String email = activity.emailEdit.getText().toString().trim();
			if (!Pattern.compile(activity.emailRegex).matcher(email).matches())
			{
				Toast.makeText(activity.getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_email_format_wrong, 2000).show();
			}
			else if (checkPassword && (activity.passwordEdit.getText() == null || activity.passwordEdit.getText().toString().trim().equals("")))
			{
				Toast.makeText(activity.getApplicationContext(), "密码不能为空!", 2000).show();
			}
			else
			{
				valid = true;
			}
		}
		else
		{
			Toast.makeText(activity.getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_email_null, 2000).show();
		}
		return valid;
	}

	/**
	 * The loading dialog is shown before the network check, so the handler for message 4 receives
	 * a "no network" result while the dialog is up. A destroyed activity skips the check and goes
	 * straight to client.login.
	 */
	static void login(TiQiaLoginActivity activity)
	{
		UserService client = UserService.getInstance(activity.getApplicationContext());
		activity.loggingDialog.show();
		Message msg = new Message();
		Logger.debug("BaseActivity", "login()...........01");
		if (!activity.isDestroyed() && !DeviceUtil.isNetworkAvailable())
		{
			msg.what = 4;
			activity.handler.sendMessage(msg);
		}
		else
		{
			// The same Message object goes to LoginCallback, which reports the login result.
			client.login(activity.emailEdit.getText().toString().trim(), activity.passwordEdit.getText().toString().trim(), new LoginCallback(activity, msg));
		}
	}

	/**
	 * The dialog is pre-filled with the trimmed email from the login form. Its OK listener
	 * receives the dialog's view so it can read what was entered there.
	 */
	static void showRetrievePasswordDialog(TiQiaLoginActivity activity)
	{
		DialogBuilder builder = new DialogBuilder(activity);
		builder.setTitle(R.string.title_retrieve_pw);
		DialogViewRetrievePassword retrieveView = new DialogViewRetrievePassword(activity, activity.emailEdit.getText().toString().trim());
		builder.setContentView(retrieveView);
		builder.setPositiveButton(R.string.public_ok, new RetrievePasswordConfirmListener(activity, retrieveView));
		builder.setNegativeButton(R.string.public_cancel, new DialogCancelListener3(activity));
		builder.create().show();
	}

	EditText emailEdit;
	EditText passwordEdit;
	private Button loginButton;
	TextView forgetPasswordView;
	TextView registerView;

	/**
	 * Created on the first onStart and reused after that, and dismissed in onDestroy if present.
	 */
	LoadingDialog loggingDialog = null;
	LoadingDialog retrieveDialog = null;
	/**
	 * Rebuilt in each onStart; login sends what=4 to it when the network is unavailable.
	 */
	Handler handler;

	String emailRegex;

	private ImageView logoView;

	User user;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 1011 means the application-level email may have changed, so the field is
		// reloaded from it.
		if (resultCode == 1011) 
		{
			emailEdit.setText(app.getUserEmail());
		}
	}
	

}
