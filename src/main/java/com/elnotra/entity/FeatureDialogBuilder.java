/*
 * Builds a CustomDialog from the dialog_feature_layout view, which holds a title row, an optional
 * right-hand title button, a content area and up to two buttons. Unlike DialogBuilder, the
 * constructors inflate the layout and create the dialog at once, so each setter updates the views
 * immediately, and create() mainly sizes the content, rebinds the buttons, applies the skin
 * colours and makes the dialog cancelable. A button with a stored listener calls it without
 * dismissing, and a button with none just dismisses; the listener classes read this builder's
 * package-private dialog and listener fields at click time.
 */
package com.elnotra.entity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public final class FeatureDialogBuilder {
	private String title;
	private String positiveText;
	DialogInterface.OnClickListener positiveListener;
	private Context context;
	private View layout;
	private View contentView;
	private Button positiveButton;
	/**
	 * Created in the constructor and reused by create(); the click listener classes dismiss it or
	 * pass it to the callbacks.
	 */
	CustomDialog dialog;
	/**
	 * Selects the colours create() applies; white unless a style is passed to the constructor.
	 */
	private SkinStyle style;

	private String negativeText;
	DialogInterface.OnClickListener negativeListener;

	/**
	 * Inflates the layout and creates the dialog here, so layout and dialog are non-null before
	 * any setter runs.
	 */
	public FeatureDialogBuilder(Context context) {
		this.context = context;
		this.style = SkinStyle.white;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		layout = inflater.inflate(R.layout.dialog_feature_layout, null);
		dialog = new CustomDialog(context, (byte) 0);
	}

	/**
	 * Same as the one-argument constructor, but with the caller's skin style.
	 */
	public FeatureDialogBuilder(Context context, SkinStyle style) {
		Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............1");
		this.context = context;
		this.style = style;
		Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............2");
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............3");
		layout = inflater.inflate(R.layout.dialog_feature_layout, null);
		Logger.d("IxtetroFeatureDialog.Builder", "Builder............###########..............4");
		dialog = new CustomDialog(context, (byte) 0);
	}

	/**
	 * 将输入提示文本添加到对话框中
	 */
	public final FeatureDialogBuilder setInputTipView() {
		// Builds a black TextView holding R.string.input_tip and hands it to setContentView,
		// replacing any content view set earlier.
		TextView tView = new TextView(context);
		tView.setText(R.string.input_tip);
		tView.setTextColor(Color.BLACK);		
		return setContentView(tView);
	}

	public final FeatureDialogBuilder setTitleRes(int titleId) {
		this.title = (String) context.getText(titleId);
		// layout is set by the constructors, so the title row and text are shown and filled at
		// once.
		if (layout != null) {
			layout.findViewById(R.id.rlayout_title).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.title).setVisibility(View.VISIBLE);
			((TextView) layout.findViewById(R.id.title)).setText(this.title);
		}
		return this;
	}

	public final FeatureDialogBuilder setPositiveButtonRes(int positiveButtonId, DialogInterface.OnClickListener listener) {
		String positiveButtonText = (String) context.getText(positiveButtonId);
		Logger.d("IxtetroFeatureDialog.Builder", "setPositiveButton......layout=" + layout + ".....positiveButtonText=" + positiveButtonText + ",listener="
				+ listener);
		this.positiveText = positiveButtonText;
		this.positiveListener = listener;
		if (layout != null) {
			// Stores the button on the dialog and in positiveButton so setPositiveButtonText can
			// change its label later.
			Button positive = (Button) layout.findViewById(R.id.positiveButton);
			dialog.positiveButton = positive;
			positiveButton = positive;
			positive.setText(positiveButtonText);
			updateButtonVisibility();

			// With a listener a click calls it and leaves the dialog open; with none a click only
			// dismisses.
			if (positiveListener != null) {
				positive.setOnClickListener(new FeaturePositiveCallbackListener(this));
			} else {
				((Button) layout.findViewById(R.id.positiveButton)).setOnClickListener(new FeaturePositiveDismissListener(this));
			}
			layout.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);
		}
		return this;

	}

	public final FeatureDialogBuilder setDefaultNegativeButton() {
		String negativeButtonText = (String) context.getText(R.string.public_cancel);
		// The listener is always null here, so the negative button gets the dismiss-only handler
		// and the public_cancel label.
		DialogInterface.OnClickListener listener = null;
		Logger.d("IxtetroFeatureDialog.Builder", "setNegativeButton.........negativeButtonText=" + negativeButtonText + ",listener=" + listener);
		this.negativeText = negativeButtonText;
		this.negativeListener= listener;
		if (layout != null) {
			Button negative = (Button) layout.findViewById(R.id.negativeButton);
			negative.setText(negativeButtonText);
			updateButtonVisibility();
			if (negativeListener != null) {
				negative.setOnClickListener(new FeatureNegativeCallbackListener(this));

			} else {
				negative.setOnClickListener(new FeatureNegativeDismissListener(this));
			}
			layout.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * 设置标题右边的按钮点击响应事件
	 * 
	 * @param l
	 */
	public final FeatureDialogBuilder setTitleRightClickListener(View.OnClickListener l) {
		// Only attaches the listener; setTitleRightIcon is the call that makes this button
		// visible.
		layout.findViewById(R.id.imgbtn_title_right).setOnClickListener(l);
		return this;
	}

	public final void setPositiveButtonText(int id) {
		// Changes the stored text and, once a positive button has been bound, its label; listeners
		// and visibility stay as they were.
		positiveText = context.getString(id);
		if (positiveButton != null) {
			positiveButton.setText(positiveText);
		}
	}

	/**
	 * 用户设置对话框的内容视图
	 * 
	 * @param v
	 *            用户指定的对话框内容视图
	 */
	public final FeatureDialogBuilder setContentView(View v) {
		// Adds v to the content area at once; create() later removes it and adds it again with
		// centred wrap-content params.
		this.contentView = v;
		if (layout != null) {
			RelativeLayout contentRLayout = (RelativeLayout) layout.findViewById(R.id.content);
			contentRLayout.removeAllViews();
			contentRLayout.addView(contentView);
			contentRLayout.setVisibility(View.VISIBLE);
		}
		return this;
	}

	/**
	 * 设置标题右边的按钮图标
	 * 
	 * @param id
	 *            标题右边的图标Resource ID
	 */
	public final FeatureDialogBuilder setTitleRightIcon(int id) {
		ImageButton titleRightButton = ((ImageButton) layout.findViewById(R.id.imgbtn_title_right));
		titleRightButton.setVisibility(View.VISIBLE);
		titleRightButton.setImageResource(id);
		return this;
	}

	/**
	 * Depends only on which texts are null: with a positive text and a null negative text, the bar
	 * and the positive button show while the negative button and txtview_center_divider hide. It
	 * also hides the title row whenever title is null, which setTitleRes undoes by showing the row
	 * again.
	 */
	private void updateButtonVisibility() {

		Button positiveBtn = (Button) layout.findViewById(R.id.positiveButton);
		Button negativeBtn = (Button) layout.findViewById(R.id.negativeButton);

		if(title == null)
		{
			layout.findViewById(R.id.rlayout_title).setVisibility(View.GONE);
		}
		// 如果“是”/“否”两个按钮都为空，隐藏按钮区,如果只有一个为空，只显示一个按钮
		if ((positiveText == null && negativeText == null)) {
			layout.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.GONE);
			positiveBtn.setVisibility(View.GONE);
			negativeBtn.setVisibility(View.GONE);
		} else if (positiveText != null && negativeText == null) {
			layout.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);
			positiveBtn.setVisibility(View.VISIBLE);
			negativeBtn.setVisibility(View.GONE);
			layout.findViewById(R.id.txtview_center_divider).setVisibility(View.GONE);

		} else if (positiveText == null && negativeText != null) {
			layout.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);
			negativeBtn.setVisibility(View.VISIBLE);
			positiveBtn.setVisibility(View.GONE);
			layout.findViewById(R.id.txtview_center_divider).setVisibility(View.GONE);

		} else {
			layout.findViewById(R.id.rlayout_dialog_btns).setVisibility(View.VISIBLE);
			positiveBtn.setVisibility(View.VISIBLE);
			negativeBtn.setVisibility(View.VISIBLE);
			layout.findViewById(R.id.txtview_center_divider).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The dialog that create() fills; it exists from construction, so listeners can be given it
	 * before create().
	 */
	public final CustomDialog getDialog() {
		return dialog;
	}

	public final void dismiss() {
		// Does nothing while the dialog is not showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	public final CustomDialog create() {

		// Both checks matter only if the fields were cleared, since the constructors already set
		// dialog and layout.
		if (dialog == null) {
			dialog = new CustomDialog(context, (byte) 0);
		}
		if (layout == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			layout = inflater.inflate(R.layout.dialog_feature_layout, null);
		}

		// 根据屏幕宽度缩放一下对话框内容区域的大小
		RelativeLayout rl = (RelativeLayout) layout.findViewById(R.id.rlayout_dialog_content);
		RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) rl.getLayoutParams();
		// Same sizing as DialogBuilder: the shorter screen side minus two thirds of
		// constantButtonHeight, so a 480x800 screen with constantButtonHeight 72 gives 480 - 48 =
		// 432 pixels.
		int dialogWidth = ScreenAdapter.screenWidth < ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth : ScreenAdapter.screenHeight;
		l.width = (dialogWidth - ScreenAdapter.constantButtonHeight * 2 / 3);
		rl.setLayoutParams(l);

		dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		((TextView) layout.findViewById(R.id.title)).setText(this.title);
		Logger.d("IxtetroFeatureDialog.Builder", "create...........layout = " + layout + ",positiveButtonText = " + positiveText);
		// The negative button's text and handler are rebound only inside this branch; with no
		// positive text the negative button keeps whatever setDefaultNegativeButton set.
		if (positiveText != null) {
			Button positive = (Button) layout.findViewById(R.id.positiveButton);
			Logger.e("IxtetroFeatureDialog.Builder", ".........positiveButton.setText(" + positiveText + ");");
			positive.setText(positiveText);
			dialog.positiveButton = positive;
			positiveButton = positive;
			if (positiveListener != null) {
				positive.setOnClickListener(new FeatureDialogPositiveCallbackListener(this));
			} else {
				positive.setOnClickListener(new FeatureDialogPositiveDismissListener(this));
			}
			Button negative = (Button) layout.findViewById(R.id.negativeButton);
			negative.setText(negativeText);

			if (negativeListener != null) {
				negative.setOnClickListener(new FeatureDialogNegativeCallbackListener(this));
			} else {

				negative.setOnClickListener(new FeatureDialogNegativeDismissListener(this));
			}
		} else {
			layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);

		}

		// Clears the content area before adding contentView again, centred at wrap-content size,
		// so a view already added by setContentView is not added twice.
		if (contentView != null) {

			((RelativeLayout) layout.findViewById(R.id.content)).removeAllViews();
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			contentView.setLayoutParams(params);
			((RelativeLayout) layout.findViewById(R.id.content)).addView(contentView);
		}

		dialog.setContentView(layout);

		// Runs after the button wiring above, so the final visibility follows the stored texts,
		// including hiding the title row when no title was set.
		updateButtonVisibility();

		if (layout != null) {
			// black gets dark title, content, divider and button-bar backgrounds; every other
			// style gets the white look, including white button selectors.
			switch (style) {
			case black:
				layout.findViewById(R.id.rlayout_title).setBackgroundResource(R.drawable.img_dialog_title_bg_black);
				layout.findViewById(R.id.content).setBackgroundResource(R.color.dialog_content_black);
				layout.findViewById(R.id.txtview_center_divider).setBackgroundResource(R.color.dark_gray_2);
				layout.findViewById(R.id.rlayout_dialog_btns).setBackgroundResource(R.drawable.img_dialog_bottom_bg_black);
				break;

			default:
				layout.findViewById(R.id.content).setBackgroundResource(R.color.white);
				layout.findViewById(R.id.txtview_center_divider).setBackgroundResource(R.color.lightgray);
				layout.findViewById(R.id.rlayout_dialog_btns).setBackgroundColor(context.getResources().getColor(R.color.text_border_color));
				layout.findViewById(R.id.positiveButton).setBackgroundResource(R.drawable.selector_white_btn);
				layout.findViewById(R.id.negativeButton).setBackgroundResource(R.drawable.selector_white_btn);
				break;
			}
		}
		// Lets the back key and taps outside the dialog cancel it.
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
}
