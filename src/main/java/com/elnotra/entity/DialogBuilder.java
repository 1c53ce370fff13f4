/*
 * Builds a themed ButtonDialog from the dialog_layout view. Setters store the title, message,
 * button texts and listeners, and create() inflates the layout, sizes it, writes those values into
 * it and wires the buttons to the listener classes in this package. Setters called after create()
 * also update the live views, because contentLayout is only non-null once create() has run. A
 * positive click with a listener only calls that listener, a negative click with a listener calls
 * it and then dismisses, and a button without a listener just dismisses. dismiss() and
 * disablePositiveButton() do nothing until create() has built the dialog and bound the positive
 * button.
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.util.Logger;

public final class DialogBuilder {
	private Drawable icon;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;
	View.OnClickListener titleButtonListener;
	private Context context;
	/**
	 * Null until create() inflates dialog_layout; each setter checks it to decide between only
	 * storing its value and also updating the shown views.
	 */
	private View contentLayout;
	private int titleIconRes;	//自定义标题图标的资源ID
	private int titleBarVisibility;
	private View contentView;
	private int theme;
	/**
	 * Set by create(); the click listener classes read this package-private field and hand it to
	 * the callbacks or dismiss it.
	 */
	ButtonDialog dialog;
	private Button positiveButton;
	/**
	 * Defaults: -1 in titleIconRes marks that no title icon is set, and the plain R.style.Dialog
	 * theme is used.
	 */
	public DialogBuilder(Context context) {
		this.context = context;
		this.titleIconRes = -1;
		this.titleBarVisibility = -1;
		this.theme = R.style.Dialog;
	}

	
	/**
	 * Same defaults as the one-argument constructor, but with the R.style.Dialog_Transparent
	 * theme.
	 */
	public DialogBuilder(Context context, byte dialogflag){
		this.context = context;
		this.titleIconRes = -1;
		this.titleBarVisibility = -1;
		this.theme = R.style.Dialog_Transparent;
	}

	public final DialogBuilder setTitle(int title) {
		// Resolves the string resource and goes through setTitle(String), so both overloads share
		// the live-update path.
		return setTitle((String) context.getText(title));
	}

	public final DialogBuilder setTitle(String title) {
		this.title = title;
		// Before create() only the field is stored and create() writes it; after create() the
		// title row and text are shown and updated at once.
		if (contentLayout != null) {
			contentLayout.findViewById(R.id.linerlayout_title).setVisibility(View.VISIBLE);
			contentLayout.findViewById(R.id.title).setVisibility(View.VISIBLE);
			((TextView) contentLayout.findViewById(R.id.title)).setText(title);
		}
		return this;
	}

	/**
	 * Shows the icon in the title bar (the title button, as titleIconRes); create() applies it.
	 */
	public final DialogBuilder setIcon(int iconId) {
		this.titleIconRes = iconId;
		// The drawable is only checked against null in create(), where a null icon and a null
		// title hide the title row; the image shown comes from titleIconRes.
		this.icon = context.getResources().getDrawable(iconId);
		return this;
	}

	public final DialogBuilder setMessage(int message) {
		return setMessage((String) context.getText(message));
	}

	public final DialogBuilder setTitleBarVisibility(int vis)
	{
		this.titleBarVisibility = vis;
		if(contentLayout != null) {
			contentLayout.findViewById(R.id.linerlayout_title).setVisibility(View.VISIBLE);	
		}
		return this;
	}
	
	public final DialogBuilder setMessage(String message) {
		// Only stored, so a message takes effect only when set before create(), which writes it
		// into R.id.message.
		this.message = message;
		return this;
	}

	public final DialogBuilder setPositiveButton(int positiveButtonText,DialogInterface.OnClickListener listener) {
		return setPositiveButton((String) context.getText(positiveButtonText),listener);
	}

	public final DialogBuilder setPositiveButton(String positiveButtonText,final DialogInterface.OnClickListener listener) {
		Logger.d("IxtetroDialog.Builder", "setPositiveButton.........positiveButtonText="+positiveButtonText+",listener="+listener);
		this.positiveText = positiveButtonText;
		this.positiveListener = listener;
		// After create(), rebinds the positive button: records it on the dialog and in
		// positiveButton so disablePositiveButton() can reach it, recomputes button visibility,
		// and picks a click handler by whether a listener was given.
		if (contentLayout != null) {
			Button b=(Button) contentLayout.findViewById(R.id.positiveButton);
			this.dialog.button = b;
			positiveButton =b;
			b.setText(positiveButtonText);
			updateButtons();
			if(positiveListener != null){
				b.setOnClickListener(new PositiveCallbackListener(this));
			}else{
				((Button)contentLayout.findViewById(R.id.positiveButton)).setOnClickListener(new PositiveDismissListener(this));
			}
			// Forces the button bar visible, since create() may have hidden it when no button text
			// or listener had been set.
			contentLayout.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
		}
		return this;
	}

	public final void dismiss() {
		// Covers calls before create(), when dialog is null, and calls while the dialog is not
		// showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public final void disablePositiveButton()
	{
		// positiveButton is bound only by create() with a positive text or by setPositiveButton
		// after create(), so earlier calls change nothing.
		if(positiveButton != null){
			positiveButton.setEnabled(false);
		}
	}

	public final DialogBuilder setNegativeButton(int negativeButtonText,DialogInterface.OnClickListener listener) {
		return setNegativeButton((String) context.getText(negativeButtonText)
				,listener);
	}

	public final DialogBuilder setNegativeButton(String negativeButtonText,
			final DialogInterface.OnClickListener listener) {
		Logger.d("IxtetroDialog.Builder", "setPositiveButton.........setNegativeButton="+negativeButtonText+",listener="+listener);
		this.negativeText = negativeButtonText;
		this.negativeListener = listener;
		// Mirrors the positive path after create(), but both negative handlers dismiss the dialog,
		// calling the listener first when one was given.
		if (contentLayout != null) {
			((Button)contentLayout.findViewById(R.id.negativeButton)).setText(negativeButtonText);
			updateButtons();
			if(negativeListener != null){
				((Button)contentLayout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeCallbackDismissListener(this));
			}else{
				((Button)contentLayout.findViewById(R.id.negativeButton)).setOnClickListener(new DialogNegativeDismissListener(this));
			}
			contentLayout.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
		}
		return this;
	}
	

	/**
	 *用户设置对话框的内容视图
	 * @param v 用户指定的对话框内容视图
	 */
	public final DialogBuilder setContentView(View v)
	{
		this.contentView = v;
		// After create(), replaces the content area's children with v, centred at wrap-content
		// size; before create() v is only stored, and create() adds it if no message is set.
		if(this.contentLayout != null)
		{
			RelativeLayout contentRLayout = (RelativeLayout)contentLayout.findViewById(R.id.content);
			contentRLayout.removeAllViews();

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);

			v.setLayoutParams(params);
			contentRLayout.addView(v);
			contentRLayout.setVisibility(View.VISIBLE);
		}
		return this;
	}
	
	/**
	 * Requires contentLayout to be inflated. Shows each button whose text is non-null and shows
	 * txtview_btn_flag only when both are; for example positive "OK" with a null negative leaves
	 * only the positive button and hides txtview_btn_flag.
	 */
	private void updateButtons() {
		Button btnPositive=(Button)contentLayout.findViewById(R.id.positiveButton);
		LinearLayout.LayoutParams positiveBtnlParams = (LinearLayout.LayoutParams)btnPositive.getLayoutParams();
		
		Button btnNegative=(Button)contentLayout.findViewById(R.id.negativeButton);
		LinearLayout.LayoutParams negativeBtnlParams = (LinearLayout.LayoutParams)btnNegative.getLayoutParams();

		//如果“是”/“否”两个按钮都为空，隐藏两个按钮
		if(this.positiveText == null && this.negativeText == null)
		{
			btnPositive.setVisibility(View.GONE);
			btnNegative.setVisibility(View.GONE);
		}else if(this.positiveText != null && this.negativeText == null)	//只有一个按钮
		{
			btnPositive.setVisibility(View.VISIBLE);
			btnNegative.setVisibility(View.GONE);
			contentLayout.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
		}else if(this.positiveText == null && this.negativeText != null)	//只有一个按钮
		{
			btnNegative.setVisibility(View.VISIBLE);
			btnPositive.setVisibility(View.GONE);
			contentLayout.findViewById(R.id.txtview_btn_flag).setVisibility(View.GONE);
		}else	//有两个按钮
		{
			btnPositive.setVisibility(View.VISIBLE);
			btnNegative.setVisibility(View.VISIBLE);
			contentLayout.findViewById(R.id.txtview_btn_flag).setVisibility(View.VISIBLE);
		}
		// Reassigning the unchanged params makes each button request a new layout pass after the
		// visibility changes above.
		btnPositive.setLayoutParams(positiveBtnlParams);
		btnNegative.setLayoutParams(negativeBtnlParams);
	}

	public final ButtonDialog create() {

		// A new ButtonDialog is built on each call, while a contentLayout inflated earlier is
		// reused.
		this.dialog = new ButtonDialog(context, this.theme);
		if(this.contentLayout == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentLayout = inflater.inflate(R.layout.dialog_layout, null);
		}
		
		// 根据屏幕宽度缩放一下对话框内容区域的大小
		RelativeLayout rl =(RelativeLayout) contentLayout.findViewById(R.id.rlayout_dialog_content);
		RelativeLayout.LayoutParams l=(RelativeLayout.LayoutParams) rl.getLayoutParams();
		// Sizes the content area from the shorter screen side, so the width is the same in
		// portrait and landscape: on a 720x1280 screen with constantButtonHeight 90 the width is
		// 720 - 90*2/3 = 720 - 60 = 660 pixels.
		int dialogWidth = ScreenAdapter.screenWidth<ScreenAdapter.screenHeight?ScreenAdapter.screenWidth:ScreenAdapter.screenHeight;
		l.width=(dialogWidth - ScreenAdapter.constantButtonHeight*2/3);
		rl.setLayoutParams(l);

		dialog.addContentView(contentLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));




				((TextView) contentLayout.findViewById(R.id.title))
				.setText(this.title);
		// The title image button shows when a title listener is set or when titleIconRes is not
		// -1; the listener is wrapped so that clicks report the button itself.
		if(this.titleButtonListener != null)
		{
			ImageButton btn = (ImageButton)contentLayout.findViewById(R.id.imgbtn_title);
			btn.setVisibility(View.VISIBLE);
			btn.setOnClickListener(new TitleButtonClickListener(this, btn));
		}
		if(this.titleIconRes != -1)
		{
			ImageButton btn =((ImageButton) contentLayout.findViewById(R.id.imgbtn_title));
			btn.setBackgroundResource(titleIconRes);
			btn.setVisibility(View.VISIBLE);
		}

		// Same wiring as setPositiveButton but through the Dialog* listener classes; a null text
		// hides the button here, and updateButtons below applies that same rule again.
		if(positiveText != null)
		{
			Button b=(Button) contentLayout.findViewById(R.id.positiveButton);
			b.setText(this.positiveText);
			this.dialog.button = b;
			positiveButton =b;
			if(positiveListener != null){
				b.setOnClickListener(new DialogPositiveCallbackListener(this));
			}else{
				((Button)contentLayout.findViewById(R.id.positiveButton)).setOnClickListener(new DialogPositiveDismissListener(this));
			}

		}else
		{
			contentLayout.findViewById(R.id.positiveButton).setVisibility(View.GONE);

		}
		if(negativeText != null)
		{
			Button b=(Button)contentLayout.findViewById(R.id.negativeButton);
			b.setText(negativeText);
			if(negativeListener != null){
				b.setOnClickListener(new DialogNegativeCallbackDismissListener(this));
			}else{
				((Button)contentLayout.findViewById(R.id.negativeButton)).setOnClickListener(new NegativeDismissListener(this));
			}
		}
		else
		{
			contentLayout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
		}

		updateButtons();

		// A message takes priority: a custom content view is added only when no message was set,
		// and it replaces anything already in R.id.content.
		if (message != null) {
			((TextView) contentLayout.findViewById(R.id.message)).setText(message);

		} else if (contentView != null) {

			((RelativeLayout) contentLayout.findViewById(R.id.content)).removeAllViews();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentView.setLayoutParams(params);
			((RelativeLayout) contentLayout.findViewById(R.id.content)).addView(contentView);
		}

		dialog.setContentView(contentLayout);

		// Hides the title row when neither setIcon nor setTitle supplied a value.
		if(icon == null &&  title == null)
		{
			contentLayout.findViewById(R.id.linerlayout_title).setVisibility(View.GONE);
		}

		// The button bar stays visible if any button text is non-empty or any listener is set; for
		// example positive text "" with no listeners hides the bar even though updateButtons left
		// that button visible.
		if(((positiveText !=null && !positiveText.equals("")) || (negativeText !=null && !negativeText.equals(""))) || (positiveListener != null || negativeListener != null)) {
			Logger.c("IxtetroDialog.Builder", "create..........按钮区域可见 ");
			contentLayout.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.VISIBLE);
		} else {
			Logger.c("IxtetroDialog.Builder", "create..........两个按钮都为空");
			contentLayout.findViewById(R.id.relativelayout_dialog_btns).setVisibility(View.GONE);
		}
		return dialog;
	}
}
