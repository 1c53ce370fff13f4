/*
 * Builds one row of a store list in code: a 78dp-high container with a background drawable holds
 * an icon on the left, a three-line text column to its right, and a 59x25dp button on the right
 * edge. No text or click handling is set here, and no child is kept in a field, so callers reach
 * the icon, the three text views and the button only through the ids set on them.
 */
package app.store.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.galvelin.AppUtils;
import com.elnotra.util.ScreenAdapter;
import app.resources.EmbeddedData;

/**
 * 手机商店，应用项(带背景图)
 */
public final class AppItemView2 extends RelativeLayout {
	public AppItemView2(Context context) {
		super(context);

		// 内边距
		int margin = ScreenAdapter.dpToPx(context, 6f);
		// The bottom padding is 0, so the only vertical gap this row adds is the 6dp above its
		// container.
		this.setPadding(margin, margin, margin, 0);
		// These params are held until the last line and applied when the background container is
		// added to this view, so the container fills the width at a fixed 78dp height.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 78f));

		// 背景容器
		RelativeLayout rl = new RelativeLayout(context);
		rl.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.iconNine));

		// 图片，带页面左边距
		LayoutParams lparams = new LayoutParams(ScreenAdapter.dpToPx(context, 53f), ScreenAdapter.dpToPx(context, 53f));
		lparams.leftMargin = ScreenAdapter.dpToPx(context, 8f);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lparams.addRule(RelativeLayout.CENTER_VERTICAL);

		ImageView icon = new ImageView(context);
		// The text column is placed with RIGHT_OF this same id, so the two values must stay equal.
		icon.setId(0x32345674);
		icon.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.encodedBlob08));
		icon.setScaleType(ImageView.ScaleType.FIT_XY);
		// Like the button below, the icon is made non-focusable so it does not take focus away
		// from the row itself.
		icon.setFocusable(false);
		rl.addView(icon, lparams);

		// 基本信息，三行文本
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);

		// 名称，字号18
		TextView name = new TextView(context);
		name.setId(0x32345670);
		name.setPadding(0, 0, 0, 3);
		// Name and subtitle are capped at 146dp and the third line at 186dp; longer text stays on
		// one line and ends in an ellipsis.
		name.setMaxWidth(ScreenAdapter.dpToPx(context, 146f));
		name.setTextSize(18f);
		name.setSingleLine(true);
		name.setTextColor(Color.BLACK);
		name.setEllipsize(TextUtils.TruncateAt.END);

		// 副标题14
		TextView summary = new TextView(context);
		summary.setId(0x32345677);
		summary.setPadding(0, 0, 0, 3);
		summary.setMaxWidth(ScreenAdapter.dpToPx(context, 146f));
		summary.setTextSize(14f);
		summary.setSingleLine(true);
		summary.setTextColor(Color.parseColor("#999999"));
		summary.setEllipsize(TextUtils.TruncateAt.END);

		// 第三行，字号14
		TextView length = new TextView(context);
		length.setId(0x32345671);
		length.setSingleLine(true);
		length.setMaxWidth(ScreenAdapter.dpToPx(context, 186f));
		length.setTextSize(14f);
		length.setTextColor(Color.parseColor("#999999"));
		length.setEllipsize(TextUtils.TruncateAt.END);
		length.setPadding(0, 0, 0, 3);

		layout.addView(name);
		layout.addView(summary);
		layout.addView(length);

		// lparams is pointed at a new object, not changed in place, so the icon keeps its own 53dp
		// params.
		lparams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lparams.leftMargin = ScreenAdapter.dpToPx(context, 8f);
		lparams.addRule(RelativeLayout.RIGHT_OF, 0x32345674);
		lparams.addRule(RelativeLayout.CENTER_VERTICAL);
		rl.addView(layout, lparams);

		// 下载按钮
		Button down = new Button(context);
		down.setFocusable(false);
		down.setBackgroundDrawable(AppUtils.loadDrawable(EmbeddedData.encodedBlob02));
		down.setTextColor(Color.WHITE);
		down.setId(0x32345672);
		down.setGravity(Gravity.CENTER);
		down.setTextSize(14f);
		down.setPadding(1, 0, 1, 1);

		// 按钮，右边缘6，尺寸59*25
		lparams = new LayoutParams(ScreenAdapter.dpToPx(context, 59f), ScreenAdapter.dpToPx(context, 25f));
		lparams.rightMargin = ScreenAdapter.dpToPx(context, 6f);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lparams.addRule(RelativeLayout.CENTER_VERTICAL);
		rl.addView(down, lparams);

		// 添加进容器
		this.addView(rl, layoutParams);
	}
}
