/*
 * Draws a row of small dashes, one per page, with the current page taller and shown with its own
 * drawable. setCount and setDrawables must be called first; each showSelected call then discards
 * and rebuilds every child.
 */
package app.store.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnotra.util.ScreenAdapter;

/**
 * 手机商店，页面指示器，使用之前需要初始化
 */
public final class PageIndicator extends LinearLayout {
	private Context context;
	private Drawable[] drawables = new Drawable[2];
	private int count;

	public PageIndicator(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 设置项目数
	 */
	public void setCount(int count) {
		this.count = count;
	}

	/**
	 * 设置图片资源，[0]是普通图片,[1]选中图片
	 */
	public void setDrawables(Drawable... drawables) {
		// At least two drawables must be passed or indexing throws; any extra ones are ignored.
		this.drawables[0] = drawables[0];
		this.drawables[1] = drawables[1];
	}

	/**
	 * 显示选中
	 */
	public void showSelected(int selected) {
		this.removeAllViews();

		for (int i = 0; i < count; i++) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			int height = ScreenAdapter.dpToPx(context, 2f);

			// A selected index outside 0..count-1 leaves every dash unselected; for example, count
			// 3 with selected 3 draws three 2dp dashes.
			if (selected == i) {
				height = ScreenAdapter.dpToPx(context, 3f);
				iv.setImageDrawable(drawables[1]);
			} else {
				iv.setImageDrawable(drawables[0]);
			}

			LayoutParams layoutParams = new LayoutParams(ScreenAdapter.dpToPx(context, 11f), height);

			layoutParams.leftMargin = ScreenAdapter.dpToPx(context, 6f);
			layoutParams.gravity = Gravity.CENTER;
			this.addView(iv, layoutParams);
		}
	}
}
