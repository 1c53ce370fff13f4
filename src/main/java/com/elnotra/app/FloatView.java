/*
 * Draggable floating button that starts speech input. The constructor inflates the button layout,
 * reads the status bar height and the screen size, places the button at the right edge, and
 * attaches a touch listener and a click listener. The touch listener tells taps from drags with a
 * 10 px threshold. A tap falls through so the click listener opens the SpeechDialog. A drag moves
 * the layout under the finger and, on release, snaps it to the nearer side.
 */
package com.elnotra.app;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.voice.util.SpeechDialog;

import java.lang.reflect.Field;

public class FloatView extends RelativeLayout {
	// 记录屏幕的高度
	private int screenHeight = 0;
	// 记录屏幕宽度
	int screenWidth = 0;

	/**
	 * Shared by the constructor and the touch listener. A drag replaces it with new params that
	 * have no right-alignment rule, so from then on leftMargin sets the horizontal position.
	 */
	RelativeLayout.LayoutParams layoutParams;

	// 定义浮动窗口布局
	LinearLayout layout;
	private Button floatButton;

	private Context context;
	int statusBarHeight = 0;

	SpeechDialog speechDialog;

	public FloatView(Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		speechDialog = new SpeechDialog(context);
		layout = (LinearLayout) inflater.inflate(R.layout.float_layout, null);
		floatButton = (Button) layout.findViewById(R.id.float_id);

		if (statusBarHeight == 0) {
			// 获取状态栏高度
			statusBarHeight = getStatusBarHeight();
			// 获取屏幕的宽和高
			ScreenAdapter screenAdapter = ScreenAdapter.getInstance(this.context);
			screenWidth = screenAdapter.screenWidth;
			screenAdapter = ScreenAdapter.getInstance(this.context);
			screenHeight = screenAdapter.screenHeight;

		}
 
		// The button starts on the right edge, centred vertically below the
		// status bar. For example, screenHeight 1920 with a 60 px bar gives topMargin 930.
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// 设置悬浮按钮的初试位置
		layoutParams.topMargin = (screenHeight - statusBarHeight) / 2;
		// 设置监听浮动窗口的触摸移动
		floatButton.setOnTouchListener(new FloatTouchListener());
		floatButton.setOnClickListener(new FloatClickListener());
		addView(layout, layoutParams);
	}

	/**
	 * Reads the platform's internal status_bar_height resource id by reflection and converts it to
	 * pixels. Any failure, such as the class or field being absent, returns 0, and drag positions
	 * are then not offset for the bar.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object dimenInstance = c.newInstance();
			Field field = c.getField("status_bar_height");
			int resId = Integer.parseInt(field.get(dimenInstance).toString());
			statusBarHeight = getResources().getDimensionPixelSize(resId);
		} catch (Exception e1) {
			// 获取失败时高度为0
		}
		return statusBarHeight;
	}

	private class FloatClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			Log.v("event", "onclick");
			speechDialog.startListening();
		}
	}

	private class FloatTouchListener implements OnTouchListener {
		// 记录初始化的点击位置
		private int downX = 0;
		private int downY = 0;

		// 记录移动后的点击位置
		private int moveX = 0;
		private int moveY = 0;

		private boolean moved = false;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning false lets the button's own touch handling run, and that is what fires the
			// click on a tap.
			boolean isConsumeEvent = false;
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				moved = false;
				// 获取点击位置的x和y坐标
				downX = (int) event.getRawX();
				downY = (int) event.getRawY();
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				// 获取移动后的点击位置的x和y坐标
				moveX = (int) event.getRawX();
				moveY = (int) event.getRawY();
				Log.v("event", "x" + moveX + "y" + moveY);
				// Once either axis moves more than 10 px, the gesture counts as a drag until the
				// next ACTION_DOWN resets it.
				if (Math.abs(moveX - downX) > 10 || Math.abs(moveY - downY) > 10) {
					moved = true;
				}

				if (moved) {
					// Puts the layout's bottom-right corner at the finger. For example, rawX 500
					// with a 120 px wide layout gives leftMargin 380, and rawY 900 with a 120 px
					// tall layout and a 60 px bar gives topMargin 720. Negative results are
					// clamped to 0.
					double x = event.getRawX() - layout.getMeasuredWidth();
					double y = event.getRawY() - layout.getMeasuredHeight() - statusBarHeight;
					if (x < 0) {
						x = 0;
					}

					if (y < 0) {
						y = 0;
					}

					layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					layoutParams.leftMargin = (int) x;
					layoutParams.topMargin = (int) y;
					layout.setLayoutParams(layoutParams);
					isConsumeEvent = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (!moved) {
					// On a tap, ACTION_UP is passed on so the click listener runs.
					return false;
				}

				Log.v("event", "up");
				// 松手后贴靠到最近的屏幕边缘
				if (layoutParams.leftMargin < screenWidth / 2) {
					layoutParams.leftMargin = 0;
				} else {
					layoutParams.leftMargin = screenWidth - layout.getWidth();
				}

				layout.setLayoutParams(layoutParams);
				isConsumeEvent = true;
			}
			return isConsumeEvent;
		}
	}

	/**
	 * Only the button's visibility changes; the containing layout stays added.
	 */
	public final void hide() {
		if (floatButton != null) {
			floatButton.setVisibility(View.GONE);
		}
	}

	public final void show() {
		if (floatButton != null) {
			floatButton.setVisibility(View.VISIBLE);
		}
	}
}
