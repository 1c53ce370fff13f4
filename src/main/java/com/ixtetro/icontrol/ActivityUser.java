/*
 * Shows the signed-in user's profile and lets them change their password, sex and birthday, with
 * one done button submitting both kinds of change. initView takes a copy of the stored user and
 * fills the views. In the Ixtetro package it also loads and shows the coin balances and income
 * list. Two flags, editingPassword and editingUserInfo, track the edit modes, and the enter and
 * exit methods swap button labels, listeners and visibility. submitEdit validates through
 * checkEdit and sends a further copy to UserService. refreshUser writes accepted edits back into
 * the local copy, saves it to VariableManager and redraws.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.billing.RemotePayManager;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.elnotra.view.DialogViewShareCoins;
import com.elnotra.view.LoadingDialog;
import com.elnotra.view.RemoteIncomeAdapter;
import com.ixtetro.icontrol.entity.Gender;
import com.ixtetro.icontrol.entity.User;
import com.ixtetro.icontrol.income.UserIncome;
import com.ixtetro.icontrol.net.PayService;
import com.ixtetro.icontrol.net.UserService;
import com.ixtetro.icontrol.util.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * User profile screen. Password editing and basic-info editing can be active at once; the shared
 * done button stays visible while either is on, and the assets panel (Ixtetro package only) is
 * hidden while either is on.
 */
public class ActivityUser extends IControlBaseActivity {

	/**
	 * Copy of the stored user, cloned in initView; submitEdit sends a second clone, so this object
	 * changes only in refreshUser.
	 */
	User user;

	/**
	 * Created on first use and shared by doShare and submitEdit.
	 */
	LoadingDialog waitingDialog ;
	/**
	 * Created in initView; onDestroy removes its pending messages 1105, 1106 and 1107.
	 */
	Handler handler ;
	
	private View headerLayout;  // 顶部陈列栏
	private TextView titleView;
	private RelativeLayout leftButtonLayout;
	private RelativeLayout rightButtonLayout;

	private TextView emailText;
	private TextView nicknameText;
	
	View editPasswordLayout;
	EditText oldPasswordInput;
	EditText newPasswordInput;
	
	private TextView sexText;
	RadioGroup sexGroup;
	TextView birthdayText;
	private ImageButton birthdayButton;
	
	Button passwordEditButton;
	private Button baseInfoEditButton;
	Button editDoneButton;
	private TextView goldCoinsText;
	private TextView silverCoinsText;	
	
	/**
	 * True between enterPasswordEdit and resetPasswordEdit; refreshUser and checkEdit branch on
	 * it.
	 */
	boolean editingPassword ;
	boolean editingUserInfo;
	/**
	 * editSex, oldPassword and newPassword are filled only by checkEdit; the exit methods clear
	 * them and editBirthday.
	 */
	String editSex;
	String oldPassword;
	String newPassword;
	Date editBirthday;

	/**
	 * Stays null outside the Ixtetro package; showUserAssets draws nothing while it is null.
	 */
	UserIncome userAssets ;
	View assetsLayout;
	private Button shareButton;
	private Button chargeButton;
	ListView incomeList;
	private View assetsInfoLayout;

	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private BroadcastReceiver assetsOverdueReceiver;
	
	/**
	 * 退出密码编辑状态。
	 */
	final void resetPasswordEdit() {
		// Puts back the normal label and listener that enterPasswordEdit replaced with a cancel
		// action.
		passwordEditButton.setText(R.string.txt_user_edit_password);
		passwordEditButton.setOnClickListener(new ActivityUserClickListener(this));
		editPasswordLayout.setVisibility(View.GONE);
		if (!editingUserInfo)
		{
			editDoneButton.setVisibility(View.GONE); // 退出编辑状态
			if (VariableManager.isIxtetroPackage()) {
				assetsLayout.setVisibility(View.VISIBLE);
			}
		}

		// Emptied so the next time the editor opens, it does not show the last attempt.
		newPasswordInput.setText("");
		oldPasswordInput.setText("");

		editingPassword = false;
		// Cleared because refreshUser and submitEdit read these values, and stale ones would be
		// applied to a later save.
		oldPassword = null;
		newPassword = null;
	}

	/**
	 * 分享金币和银币。
	 */
	final void doShare(int goldCoins, int silverCoins, String email) {
		Logger.e("ActivityUser", "doShare.......分享..............  金币 " + goldCoins + ",银币 " + silverCoins + ",email=" + email);
		if (waitingDialog == null) {
			waitingDialog = new LoadingDialog(this);
			waitingDialog.setMessage(R.string.public_waiting);
		}
		if (!waitingDialog.isShowing()) {
			waitingDialog.show();
		}
		// The outcome goes to OttResultCallback; the waiting dialog shown above stays up until
		// something dismisses it.
		PayService.getInstance(getApplicationContext()).donate(user.getId(), email, goldCoins, silverCoins, new OttResultCallback(this));
	}

	/**
	 * 展示用户信息
	 */
	final void showUser(User user) {

		// A null user leaves every view as it was.
		if (user != null) {
			Logger.w("ActivityUser", "showUser.............展示用户信息........user = ");
			if (user.getEmail() != null)// 显示Email
				emailText.setText(user.getEmail());
			else
				emailText.setText("ERROR");

			if (user.getNickName() != null)// 显示昵称
				nicknameText.setText(user.getNickName());
			else
				nicknameText.setText("ERROR");

			Logger.w("ActivityUser", "showUser.............展示用户信息........user.sex = "+user.getSex());
			if (user.getSex() != null && !user.getSex().equals("")) // 显示性别
			{
				// Only the exact string "Male" shows the male label, so "male" shows female,
				// although enterUserInfoEdit compares case-insensitively.
				sexText.setText(user.getSex().equals("Male") ? getString(R.string.txt_sex_male): getString(R.string.txt_sex_female));
			}
			else
			{
				Logger.e("ActivityUser", "showUser.............展示用户信息.......性别未知");
				sexText.setText(R.string.public_unknown);
				sexText.setTextColor(Color.RED);
			}

			if (user.getBirthday() != null) // 显示生日
				birthdayText.setText(dateFormat.format(user.getBirthday()));
			else
			{
				Logger.e("ActivityUser", "showUser.............展示用户信息.......生日未知");
				birthdayText.setText(R.string.public_unknown);
				birthdayText.setTextColor(Color.RED);
			}

			// Unlike the display check, this one trims, so a sex of "  " shows the female label
			// yet still counts as missing and opens the editor.
			if (user.getSex()!=null && !user.getSex().trim().equals("") && user.getBirthday()!=null)
			{
				Logger.e("ActivityUser", "showUser........#####.....用户信息提示：关");
				findViewById(R.id.txtview_user_info_notice).setVisibility(View.GONE);			// 提示：信息不完整
			}
			else
			{
				Logger.w("ActivityUser", "showUser........#####.....用户信息不完整，默认打开信息编辑");
				// An incomplete profile starts in info-edit mode, which in the Ixtetro package
				// also hides the assets panel.
				enterUserInfoEdit();
				findViewById(R.id.txtview_user_info_notice).setVisibility(View.VISIBLE);			// 提示：信息不完整
			}
			Logger.d("ActivityUser", "showUser........#####.....END");
		}
	}

	/**
	 * 进入用户基本信息的编辑。
	 */
	final void enterUserInfoEdit() {
		editingUserInfo = true;
		baseInfoEditButton.setText(R.string.public_cancel);
		// While editing, this button cancels through UserClickListener4 instead of opening the
		// editor.
		baseInfoEditButton.setOnClickListener(new UserClickListener4(this));

		sexText.setVisibility(View.GONE);
		sexGroup.setVisibility(View.VISIBLE);
		
		//把原先的性别设置上去
		Logger.e("ActivityUser", "in_editing_user_info......sex = "+user.getSex());
		if( user!=null && user.getSex()!=null){
			// After upper-casing and trimming, anything but "MALE" counts as female; a null sex
			// leaves the radio group's current check untouched.
			Gender gender = user.getSex().toUpperCase().trim().equals("MALE")?Gender.Male:Gender.Female;
			switch (gender) {
			case Female:
				((RadioButton) sexGroup.findViewById(R.id.radiobtn_user_sex_female)).setChecked(true);
				break;
			default:
				((RadioButton) sexGroup.findViewById(R.id.radiobtn_user_sex_male)).setChecked(true);
				break;
			}
		}

		birthdayButton.setVisibility(View.VISIBLE);

		// The listener is attached only when the button was hidden, so entering the second mode
		// keeps the one already set.
		if( editDoneButton.getVisibility() != View.VISIBLE ) {
			editDoneButton.setVisibility(View.VISIBLE);
			editDoneButton.setOnClickListener(new UserClickListener(this));
		}

		birthdayButton.setOnClickListener(new BirthdayPickerClickListener(this));

		if( VariableManager.isIxtetroPackage() ) {
			assetsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 修改成功后，更新本地用户信息并刷新展示。
	 */
	final void refreshUser() {
		Logger.d("ActivityUser", "refrashUser........修改成功后，刷新展示...");
		// newPassword is non-null only after checkEdit accepted a new password.
		if (editingPassword && newPassword != null) {
			user.setPassword(newPassword);
		}
		if (editingUserInfo) {
			if (editBirthday != null) {
				user.setBirthday(editBirthday);
			}
			if (editSex != null) {
				user.setSex(editSex);
			}
		}
		// Saved globally before the exit methods run, since those clear editBirthday and editSex.
		VariableManager.getInstance().setUserInfo(user);
		// Both flags are read above before the exits reset them; running the exits first would
		// skip the copy.
		if (editingPassword) {
			resetPasswordEdit();
		}
		if (editingUserInfo) {
			exitUserInfoEdit();
		}
		// showUser re-checks completeness, so a profile still missing sex or birthday reopens the
		// editor.
		showUser(user);
	}

	/**
	 * 退出用户基本信息编辑状态。
	 */
	final void exitUserInfoEdit() {
		sexGroup.setVisibility(View.GONE);
		birthdayButton.setVisibility(View.GONE);

		sexText.setVisibility(View.VISIBLE);

		baseInfoEditButton.setText(R.string.public_edit);
		baseInfoEditButton.setOnClickListener(new UserActivityClickListener(this));

		// If password editing is still on, the done button and hidden assets panel stay as they
		// are.
		if( !editingPassword ){
			editDoneButton.setVisibility(View.GONE);
			if( VariableManager.isIxtetroPackage() ) {
				assetsLayout.setVisibility(View.VISIBLE);
			}
		}
		editingUserInfo = false;
		editBirthday = null;
		editSex = null;
	}

	final void loadUserAssets()
	{
		// Keeps whatever getUserAssets returns now; the callback is handed the activity for any
		// later result.
		userAssets = VariableManager.getInstance().getUserAssets(new UserAssetsCallback(this));
	}

	/**
	 * 进入密码编辑状态。
	 */
	final void enterPasswordEdit() {
		editingPassword = true;
		passwordEditButton.setText(R.string.public_cancel);
		passwordEditButton.setOnClickListener(new UserClickListener3(this));
		editPasswordLayout.setVisibility(View.VISIBLE);

		if( editDoneButton.getVisibility() != View.VISIBLE ) {
			editDoneButton.setVisibility(View.VISIBLE);
			editDoneButton.setOnClickListener(new UserClickListener(this));
		}

		if( VariableManager.isIxtetroPackage() ) {
			assetsLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the coin counts and income list, and sets what tapping the info bar and share button
	 * does; runs only when assets are loaded and the package is Ixtetro.
	 */
	final void showUserAssets()
	{
		if( userAssets!=null && VariableManager.isIxtetroPackage())
		{
			goldCoinsText.setText("x" + userAssets.getGold_coins()); 	// 显示G币数量
			silverCoinsText.setText("x" + userAssets.getSilver_coins());// 显示S币数量

			// With no incomes, tapping the info bar gets a notice listener instead of the toggle
			// used when a list exists.
			if ( userAssets.getRemoteIncomes()==null || userAssets.getRemoteIncomes().size()==0 ) {
				Logger.e("ActivityUser", "showUserAssets............mUserAssets.getRemoteIncomes()==null||this.mUserAssets.getRemoteIncomes().size()==0");

				assetsInfoLayout.setOnClickListener(new NoIncomeNoticeClickListener(this)); 	// 做用户资产信息栏的点击事件
			} else {
				Logger.v("ActivityUser", "showUserAssets............mUserAssets.getRemoteIncomes().size = "+userAssets.getRemoteIncomes().size());
				RemoteIncomeAdapter incomeAdapter = new RemoteIncomeAdapter(getApplicationContext(), userAssets.getRemoteIncomes());
				incomeList.setAdapter(incomeAdapter);

				RelativeLayout.LayoutParams layoutp = (RelativeLayout.LayoutParams)incomeList.getLayoutParams();
				// Sizes the list to 40 dp per row so every row shows without scrolling, for
				// example three incomes give 120 dp converted to pixels.
				layoutp.height = ScreenAdapter.dpToPx(getApplicationContext(), 40f)*userAssets.getRemoteIncomes().size();
				incomeList.setLayoutParams(layoutp);
				assetsInfoLayout.setOnClickListener(new ActivityUserToggleClickListener(this));
			}
			
			shareButton.setOnClickListener(new AccountClickListener(this));
		}
	}

	/**
	 * 验证编辑内容，通过时返回true。
	 */
	private boolean checkEdit() {
		if (editingPassword) {
			Logger.e("ActivityUser", "checkEdit......验证编辑.....修改密码中");
			// The old password only has to be non-blank; it is stored trimmed.
			if (oldPasswordInput == null || oldPasswordInput.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), R.string.txt_user_pw_input_error, Toast.LENGTH_SHORT).show();
				return false;
			}
			oldPassword = oldPasswordInput.getText().toString().trim();

			if (newPasswordInput.getText() == null || newPasswordInput.getText().toString().trim().equals("")) {
				Toast.makeText(getApplicationContext(), R.string.TiQiaLoginActivity_notice_login_password_null, 2000).show();
				return false;
			}
			// The trimmed new password may not contain ^ " ' | @ & ! or %, so "abc@12" is
			// rejected.
			if (!newPasswordInput.getText().toString().trim().matches("[^\\^\"^'^|^@^&^!^%]+")) {
				Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_incorrect, 2000).show();
				return false;
			}
			// The length is counted after trimming and must be 6 to 12, so "abc12" (5) fails and
			// "abcdef" (6) passes.
			if (newPasswordInput.getText().toString().trim().length() < 6 || newPasswordInput.getText().toString().trim().length() > 12) {
				Toast.makeText(getApplicationContext(), R.string.TiQiaRegistActivity_notice_register_password_length_incorrect, 2000).show();
				return false;
			}
			newPassword = newPasswordInput.getText().toString().trim();
		} else {
			Logger.v("ActivityUser", "checkEdit......验证编辑.....未修改密码");
		}

		if (editingUserInfo) {
			Logger.e("ActivityUser", "checkEdit......验证编辑.....用户信息编辑中");
			// Any selection other than the male button, including none, is taken as "Female".
			editSex = sexGroup.getCheckedRadioButtonId() == R.id.radiobtn_user_sex_male ? "Male" : "Female";
			// A birthday is needed only when neither the stored user nor the picker supplied one.
			if (user.getBirthday() == null && editBirthday == null) {
				Toast.makeText(getApplicationContext(), R.string.txt_register_user_birthday_notice, Toast.LENGTH_SHORT).show();
				return false;
			}
		} else {
			Logger.v("ActivityUser", "checkEdit......验证编辑.....未编辑用户信息");
		}

		Logger.d("ActivityUser", "checkEdit......验证编辑....edit_sex = " + editSex + ",edit_birthday = " + editBirthday);
		return true;
	}

	/**
	 * 提交修改。
	 */
	final void submitEdit() {
		Logger.d("ActivityUser", "submitEdit.......提交修改.....");
		// A failed check has already shown a toast, so nothing is sent.
		if (checkEdit()) {
			if (waitingDialog == null) {
				waitingDialog = new LoadingDialog(this);
				waitingDialog.setMessage(R.string.public_waiting);
			}
			if (!waitingDialog.isShowing()) {
				waitingDialog.show();
			}
			Logger.d("ActivityUser", "submitEdit.....提交修改...edit_sex = " + editSex + ",edit_birthday = " + editBirthday);

			// Edits go on a clone, so a rejected update leaves user unchanged.
			User editedUser = user.clone();
			// The new password goes in its own field and the old one in the password field; both
			// are null when the password was not edited.
			editedUser.setNew_password(newPassword);
			editedUser.setPassword(oldPassword);
			// editSex is null when info editing is off, so a null sex is sent in that case.
			editedUser.setSex(editSex);
			if (editBirthday != null) {
				editedUser.setBirthday(editBirthday);
			}
			Logger.d("ActivityUser", "submitEdit.......提交修改.....user -> ");
			UserService.getInstance(getApplicationContext()).updateUser(editedUser, new UserUpdateCallback(this));
		}
	}

	/**
	 * 显示分享金币的对话框。
	 */
	final void showShareCoinsDialog() {
		DialogBuilder builder = new DialogBuilder(this);
		builder.setTitle(R.string.user_share_coins_title);
		// The dialog view gets the current assets, and the OK listener receives that view to read
		// the share entry from it.
		DialogViewShareCoins coinsView = new DialogViewShareCoins(getApplicationContext(), userAssets);
		builder.setContentView(coinsView);
		builder.setPositiveButton(R.string.public_ok, new ShareCoinsDialogClickListener(this, coinsView));
		builder.setNegativeButton(R.string.public_cancel, new UserDismissListener(this));
		builder.create().show();
	}
	
	
	@Override
	protected final void initView() {
		// Created before anything else so onDestroy can clear its messages whenever initView has
		// run.
		handler = new ActivityUserHandler(this); // 实例化内部Handler
		
		headerLayout = findViewById(R.id.layout_header);
		ViewGroup.LayoutParams layoutParams = headerLayout.getLayoutParams();
		// Header height is 3.5 layout cells with integer math, for example a 101 px cell gives
		// 101*7/2 = 353 px.
		layoutParams.height = ScreenAdapter.getInstance(getApplicationContext()).getLayoutCellWidth()*7/2; //设置布局的高度为 布局单元格宽度的N倍
		headerLayout.setLayoutParams(layoutParams);
		
		titleView = (TextView)findViewById(R.id.txtview_title);
		// The TextView has to be selected for its marquee to scroll.
		titleView.setSelected(true);			// 让TextView处于选中状态，使标题滚动起来
		
		leftButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftButtonLayout.setOnClickListener(new ActivityUserCancelListener(this));
		
		rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightButtonLayout.setOnClickListener(new UserCloudDiyLogoutClickListener(this));

		emailText = (TextView) findViewById(R.id.txtview_user_email);
		nicknameText = (TextView) findViewById(R.id.txtview_user_nickname);

		editPasswordLayout = findViewById(R.id.rlayout_user_edit_password);
		
		oldPasswordInput = (EditText) findViewById(R.id.edittext_user_old_password);
		newPasswordInput = (EditText) findViewById(R.id.edittext_user_new_password);

		sexText = (TextView) findViewById(R.id.txtview_user_sex);
		sexGroup = (RadioGroup) findViewById(R.id.radiogroup_user_sex_select);
		
		birthdayText = (TextView) findViewById(R.id.txtview_user_birthday);
		birthdayButton = (ImageButton) findViewById(R.id.imgbtn_user_select_birthday);

		passwordEditButton = (Button) findViewById(R.id.btn_user_password_edit);
		baseInfoEditButton = (Button) findViewById(R.id.btn_user_base_info_edit);
		editDoneButton = (Button) findViewById(R.id.btn_user_edit_done);

		passwordEditButton.setOnClickListener(new UserActivityClickListener2(this));
		baseInfoEditButton.setOnClickListener(new UserActivityClickListener(this));

		// Cloned so that in-progress edits never touch the globally stored user.
		user = VariableManager.getInstance().getUserInfo().clone();

		// Outside the Ixtetro package the asset views are never looked up and stay null; every
		// other use of them is guarded by the same check.
		if( !VariableManager.isIxtetroPackage() )
		{
			findViewById(R.id.rlayout_user_assets).setVisibility(View.GONE);			
		}
		else
		{
			assetsLayout = findViewById(R.id.rlayout_user_assets);
			assetsLayout.setVisibility(View.VISIBLE);

			goldCoinsText = (TextView)findViewById(R.id.txtview_gold_coins); // 文本，金币数量
			silverCoinsText = (TextView)findViewById(R.id.txtview_silver_coins); // 文本，银币数量
			shareButton = (Button)findViewById(R.id.btn_user_assets_share); // 分享按钮
			chargeButton = (Button)findViewById(R.id.btn_user_assets_charge); // 充值按钮

			chargeButton.setOnClickListener(new ChargeClickListener(this));
			assetsInfoLayout = findViewById(R.id.rlayout_user_assets_info); // 用户资产信息栏
			
			incomeList = (ListView)findViewById(R.id.listview_user_diy_remote_income); // 收益列表
			// Drawn straight after loading, so only assets that are already available appear here.
			loadUserAssets();
			showUserAssets();
		}

		// Runs last so that if the profile is incomplete, enterUserInfoEdit hides the assets panel
		// made visible above.
		showUser(user);

	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Pass on the activity result to the helper for handling
			if (VariableManager.isIxtetroPackage()
					&& RemotePayManager.getInstance().onActivityResult(requestCode, resultCode, data)) {
				Logger.d("ActivityUser", "onActivityResult handled by IABUtil.");
			} 
			else 
			{
				super.onActivityResult(requestCode, resultCode, data);
			}		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		Logger.v("ActivityUser", "ActivityUser..........onCreate...."+toString());
		super.onCreate(savedInstanceState);			

		// When the base class reports the screen as already set up, layout, initView and receiver
		// registration are skipped, leaving handler and the receiver null.
		if( initialized )
		{
			return;
		}
		
		sourceActivityName = "ActivityUser";
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_user);

		initView();
		
		// Listens for "action_user_assets_overdue"; onDestroy unregisters it, and only when it was
		// created.
		assetsOverdueReceiver = new AssetsOverdueReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("action_user_assets_overdue");
		registerReceiver(assetsOverdueReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.w("ActivityUser", "ActivityUser....onDestroy..");		

		// Pending handler messages are dropped so none runs against a destroyed screen. The handler
		// is null when onCreate returned early, so there is nothing to drop.
		if( handler!=null ){
			handler.removeMessages(1105);
			handler.removeMessages(1107);
			handler.removeMessages(1106);
		}
		if( assetsOverdueReceiver!=null ){
			unregisterReceiver(assetsOverdueReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.i("ActivityUser", "ActivityUser....onPause..");
	}

	@Override
	protected void onResume() {
		super.onResume();
		logUsedTime();
		Logger.d("ActivityUser", "onResume...................................................this = "+this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		Logger.i("ActivityUser", "ActivityUser....onStop..");
	}

}
