/*
 * Dialog content for sending part of the user's coin balance to another account by email. The
 * constructor shows the current gold and silver balances and limits each up-down editor to the
 * range from zero to that balance. validate checks the inputs, and the getters return the email
 * and the two chosen amounts.
 */
package com.elnotra.view;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.entity.UpDownEditText;
import com.ixtetro.icontrol.income.UserIncome;

public class DialogViewShareCoins extends RelativeLayout {

	/**
	 * 分享出用户余额，输入邮箱地址的编辑框
	 */
	private EditText emailEdit;
	/**
	 * 用来选择分享金币数量的增减输入框
	 */
	private UpDownEditText goldCoinsEdit;
	/**
	 * 用来选择分享银币数量的增减输入框
	 */
	private UpDownEditText silverCoinsEdit;
	/**
	 * 显示用户余额中包含的金币数量
	 */
	private TextView goldCoinsText;
	/**
	 * 显示用户余额中包含的银币数量
	 */
	private TextView silverCoinsText;

	private Context context;

	public DialogViewShareCoins(Context context, UserIncome income) {
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);

		RelativeLayout shareCoinsLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_share_coins, null);

		emailEdit = shareCoinsLayout.findViewById(R.id.edittxt_share_coins_email);
		goldCoinsEdit = shareCoinsLayout.findViewById(R.id.updown_editor_share_gold_coins);
		silverCoinsEdit = shareCoinsLayout.findViewById(R.id.updown_editor_share_silver_coins);
		goldCoinsText = shareCoinsLayout.findViewById(R.id.txtview_gold_coins);
		silverCoinsText = shareCoinsLayout.findViewById(R.id.txtview_silver_coins);

		// Example: a balance of 5 gold and 0 silver shows "x5" and "x0" and allows 0 to 5 gold and
		// only 0 silver. With no income, both editors are limited to 0..0, so validate can never
		// pass.
		if (income != null) {
			goldCoinsText.setText("x" + income.getGold_coins());
			silverCoinsText.setText("x" + income.getSilver_coins());
			goldCoinsEdit.setRange(0, income.getGold_coins());
			silverCoinsEdit.setRange(0, income.getSilver_coins());
		} else {
			goldCoinsEdit.setRange(0, 0);
			silverCoinsEdit.setRange(0, 0);
		}

		this.addView(shareCoinsLayout);
	}

	/**
	 * 检查用户在对话框里输入的信息是否合法
	 *
	 * @return true：输入合法，可以接受；false：有未输入的信息，或者信息不合法
	 */
	public final boolean validate() {
		// The checks run in order and stop at the first failure, each with its own toast: a blank
		// email, then an email that does not match the pattern, then both amounts zero. A share of
		// only gold or only silver passes.
		Editable email = emailEdit.getText();
		if (email == null || email.toString().trim().equals("")) {
			Toast.makeText(context, R.string.TiQiaLoginActivity_notice_login_email_null, Toast.LENGTH_SHORT).show();
			return false;
		} else if (!email.toString().trim().matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
			Toast.makeText(context, R.string.TiQiaLoginActivity_notice_login_email_format_wrong, Toast.LENGTH_SHORT).show();
			return false;
		}else if(goldCoinsEdit.getValue() ==0 && silverCoinsEdit.getValue() ==0){
			Toast.makeText(context,R.string.user_share_coins_notice_not_add_coins,Toast.LENGTH_SHORT).show();
			return false;
		}

		return true;
	}

	/**
	 * 获取用户选择分享的金币数量
	 *
	 * @return 用户选择分享的金币数量
	 */
	public final int getGoldCoins() {

		return goldCoinsEdit.getValue();
	}

	/**
	 * 获取用户选择分享的银币数量
	 *
	 * @return 用户选择分享的银币数量
	 */
	public final int getSilverCoins() {

		return silverCoinsEdit.getValue();
	}

	/**
	 * 获取用户输入的被分享用户的邮箱地址
	 *
	 * @return 用户输入的被分享用户的邮箱地址
	 */
	public final String getEmail() {
		// The address is trimmed the same way as in validate, so it is the one that was checked.
		return emailEdit.getText().toString().trim();
	}
}
