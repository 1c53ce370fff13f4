/*
 * Collects the email, sex and birthday a user enters to recover a password, and turns them into a
 * User. The constructor attaches the inflated form, prefills the email when one is given, and
 * gives the birthday button a BirthdayClickListener that receives this view. buildUserInfo checks
 * the email and copies the form into a new User, or shows a toast and returns null.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.ixtetro.icontrol.entity.User;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 快速找回密码时使用的View
 * 
 *
 */
public class DialogViewRetrievePassword extends RelativeLayout {
	/**
	 * 上下文对象，通常为使用该View的Activity
	 */
	Context context;
	/**
	 * 用户生日所显示的文字，出生年月日
	 */
	TextView birthdayText;
	/**
	 * 用来选择用户出生年月日的按钮
	 */
	private ImageButton birthdayButton;
	/**
	 * 日期格式化对象，格式为yyyy-MM-dd
	 */
	SimpleDateFormat dateFormat;
	/**
	 * 用户的生日
	 */
	Date birthday;
	/**
	 * 用来选择用户性别的RadioGroup控件，有男和女两个可供选择
	 */
	private RadioGroup sexGroup;
	/**
	 * 用来输入用户电子邮箱地址的编辑框控件
	 */
	private EditText emailEdit;
	/**
	 * 构造一个快速找回密码的输入框用来显示的View，并且初始化里面的输入框控件的值
	 * 
	 * @param pContext
	 *            上下文对象，通常为使用该View的Activity
	 * @param p_email
	 *            用户的邮箱地址，可以为空
	 */
	public DialogViewRetrievePassword(Context pContext, String p_email) {
		super(pContext);

		this.context = pContext;
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");

		LayoutInflater inflater = LayoutInflater.from(pContext);

		RelativeLayout passwordLayout = (RelativeLayout) inflater.inflate(
				R.layout.dialog_retrieve_password_inpput, null);

		// The form is added before the findViewById calls below, because those calls search this
		// view's own hierarchy, which is empty until the child is attached.
		addView(passwordLayout);

		emailEdit = findViewById(R.id.edittext_retrieve_password_user_email);
		if(p_email != null){
			emailEdit.setText(p_email);
		}
		sexGroup = findViewById(R.id.radiogroup_retrieve_password_user_sex_select);
		birthdayText = findViewById(R.id.txtview_retrieve_password_user_birthday);
		birthdayButton = findViewById(R.id.imgbtn_retrieve_password_user_select_birthday);
		birthdayButton
				.setOnClickListener(new BirthdayClickListener(this));

	}

	/**
	 * 建立一个用户信息对象，里面包含用户输入的生日、性别和电子邮箱地址
	 * 
	 * @return 带有用户输入信息的用户对象，邮箱格式有误时为null
	 */
	public final User buildUserInfo() {

		boolean allOK = true;
		if (emailEdit.getText() != null
				&& emailEdit
						.getText()
						.toString()
						.trim()
						.matches(
								"\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
			allOK = true;
		} else {
			allOK = false;
			Toast.makeText(
					context,
					R.string.TiQiaLoginActivity_notice_login_email_format_wrong,
					Toast.LENGTH_SHORT).show();
		}

		if (allOK) {
			User user = new User();
			// birthday is passed on as held, so it is null if no date has been stored in it.
			user.setBirthday(this.birthday);
			user.setEmail(emailEdit.getText().toString().trim());
			// Any state other than the male button, including no selection at all (id -1), is
			// recorded as "Female".
			boolean isMale = (sexGroup.getCheckedRadioButtonId() == R.id.radiobtn_retrieve_password_user_sex_male);
			user.setSex(isMale ? "Male" : "Female");
			return user;
		}

		return null;

	}

}
