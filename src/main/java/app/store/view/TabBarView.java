/*
 * Builds the store's header in code as a vertical stack: a 45dp blue title bar with a fixed title
 * on the left and a search icon on the right, then a 42dp tab strip. The strip lays five
 * equal-width text tabs in a white row, with a grey 2dp line and a blue 4dp indicator one tab wide
 * pinned to its bottom. Tab width is the screen width measured in the constructor divided by
 * tabCount, and the Home tab starts selected; nothing here moves the indicator or changes the
 * selection after construction.
 */
package app.store.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.galvelin.AppUtils;
import com.elnotra.util.ScreenAdapter;
import app.resources.EmbeddedData;

/**
 * 手机商店，标题栏和选项卡
 */
public final class TabBarView extends LinearLayout {

	private String tabMyApps = "我的应用";
	private String tabHome = "首页";
	private String tabApps = "应用";
	private String tabGames = "网游";
	private String tabStandalone = "单机";
	private String tabEssentials = "必备";

	private int screenWidth;
	private int screenHeight;
	/**
	 * tabCount is the divisor for both the tab width and the indicator width, so it must match the
	 * five tabs added to the container.
	 */
	private int tabCount = 5;

	public TabBarView(Context context) {
		super(context);
		// 选项卡个数，写死
		tabCount = 5;
		// 获取屏幕高度和宽度等参数值
		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// The metrics come from the default display, so the widths are whole-screen pixels, not
		// the width this view is finally given.
		windowManager.getDefaultDisplay().getMetrics(metrics);
		float density = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		// 假如屏幕宽320，密度是1.5，也就是总宽度480像素
		// 这里需要的是总像素的宽度
		if (screenWidth <= 320) {
			// Only a width of 320 or less is scaled: 320 at density 1.5 becomes ceil(480.0) = 480,
			// while a width of 720 is kept as it is.
			screenWidth = (int) Math.ceil(screenWidth * density);
			screenHeight = (int) Math.ceil(screenHeight * density);
		}

		// 设置为竖向排列
		this.setOrientation(VERTICAL);
		// 标签布局
		RelativeLayout tabHead = new RelativeLayout(context);
		tabHead.setId(0x08765423);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 45f));

		tabHead.setBackgroundColor(Color.parseColor("#0b63e2"));
		tabHead.setLayoutParams(layoutParams);

		// 按钮
		ImageView searchBtn = new ImageView(context);
		searchBtn.setId(0x08765420);
		searchBtn.setImageDrawable(AppUtils.loadDrawable(EmbeddedData.encodedImage6));
		RelativeLayout.LayoutParams searchBtnParams = new RelativeLayout.LayoutParams(ScreenAdapter.dpToPx(context, 21f), ScreenAdapter.dpToPx(context, 21f));
		// 对齐风格
		searchBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		searchBtnParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// 间隔
		searchBtnParams.rightMargin = ScreenAdapter.dpToPx(context, 11f);
		// 标记
		TextView mediaTag = new TextView(context);
		mediaTag.setText(tabMyApps);
		mediaTag.setTextColor(Color.WHITE);
		mediaTag.setTextSize(20f);
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = ScreenAdapter.dpToPx(context, 11f);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// 标记和按钮
		tabHead.addView(mediaTag, layoutParams);
		tabHead.addView(searchBtn, searchBtnParams);
		this.addView(tabHead);

		// 尾标签布局
		RelativeLayout tabFoot = new RelativeLayout(context);
		int tabFootId = 0x08765422;
		tabFoot.setId(tabFootId);
		LinearLayout container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		container.setGravity(Gravity.CENTER);
		container.setBackgroundColor(Color.WHITE);
		// 颜色
		int[] color = { Color.parseColor("#0b63e2"), Color.parseColor("#0b63e2"), Color.parseColor("#0b63e2"), Color.BLACK };
		// 状态.按下，选中，获取焦点，其他
		int[][] state = { { android.R.attr.state_pressed }, { android.R.attr.state_selected }, { android.R.attr.state_focused },
				{ android.R.attr.state_enabled } };
		// 转换颜色
		ColorStateList stateList = new ColorStateList(state, color);
		// 五个页签
		LinearLayout homeTab = new LinearLayout(context);
		LinearLayout appsTab = new LinearLayout(context);
		LinearLayout gamesTab = new LinearLayout(context);
		LinearLayout standaloneTab = new LinearLayout(context);
		LinearLayout essentialsTab = new LinearLayout(context);
		homeTab.setGravity(Gravity.CENTER);
		appsTab.setGravity(Gravity.CENTER);
		gamesTab.setGravity(Gravity.CENTER);
		standaloneTab.setGravity(Gravity.CENTER);
		essentialsTab.setGravity(Gravity.CENTER);
		// 五个标记
		TextView homeText = new TextView(context);
		TextView appsText = new TextView(context);
		TextView gamesText = new TextView(context);
		TextView standaloneText = new TextView(context);
		TextView essentialsText = new TextView(context);
		homeText.setText(tabHome);
		appsText.setText(tabApps);
		gamesText.setText(tabGames);
		standaloneText.setText(tabStandalone);
		essentialsText.setText(tabEssentials);
		// The first matching state row wins: a pressed, selected or focused tab is blue, and any
		// other enabled tab falls through to the state_enabled row and is black.
		homeText.setTextColor(stateList);
		appsText.setTextColor(stateList);
		gamesText.setTextColor(stateList);
		standaloneText.setTextColor(stateList);
		essentialsText.setTextColor(stateList);
		homeText.setTextSize(15f);
		appsText.setTextSize(15f);
		gamesText.setTextSize(15f);
		standaloneText.setTextSize(15f);
		essentialsText.setTextSize(15f);
		// The left padding of 5 is in raw pixels, not dp, so it looks narrower on denser screens.
		homeText.setPadding(5, 0, 0, 0);
		appsText.setPadding(5, 0, 0, 0);
		gamesText.setPadding(5, 0, 0, 0);
		standaloneText.setPadding(5, 0, 0, 0);
		essentialsText.setPadding(5, 0, 0, 0);
		// 图标布局参数，创建后未被使用
		int iconSize = ScreenAdapter.dpToPx(context, 12f);
		new LayoutParams(iconSize, iconSize).gravity = Gravity.CENTER;

		// 标题
		homeTab.addView(homeText);
		appsTab.addView(appsText);
		gamesTab.addView(gamesText);
		standaloneTab.addView(standaloneText);
		essentialsTab.addView(essentialsText);
		// 大小
		LayoutParams tabParams = new LayoutParams(screenWidth / tabCount, ScreenAdapter.dpToPx(context, 35f));
		// Each tab gets screenWidth / tabCount pixels by integer division, e.g. 1080 / 5 = 216; on
		// a width of 1082 the 2 leftover pixels stay empty and are split by the container's
		// centred gravity.
		tabParams.gravity = Gravity.CENTER;
		// setSelected reaches children already added, so homeText must be added before this call.
		// That is what makes the first tab blue at start.
		homeTab.setSelected(true);
		// Id
		homeTab.setId(0x08765410);
		// These ids are the only handles to the tabs, since none of them is kept in a field.
		appsTab.setId(0x08765411);
		gamesTab.setId(0x01765421);
		standaloneTab.setId(0x08765412);
		essentialsTab.setId(0x01765422);
		// 页签加入容器，单机排在网游之前
		container.addView(homeTab, tabParams);
		container.addView(appsTab, tabParams);
		container.addView(standaloneTab, tabParams);
		container.addView(gamesTab, tabParams);
		container.addView(essentialsTab, tabParams);
		// 蓝色指示条
		ImageView tabFootIndex = new ImageView(context);
		tabFootIndex.setId(0x08765419);
		tabFootIndex.setBackgroundColor(Color.parseColor("#0b63e2"));
		layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 40f));
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(screenWidth / tabCount, ScreenAdapter.dpToPx(
				context, 4f));
		// With only ALIGN_PARENT_BOTTOM the indicator sits at the left edge under the first tab,
		// which matches the Home tab selected above.
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// 横线
		RelativeLayout.LayoutParams lineLayout = new RelativeLayout.LayoutParams(screenWidth, ScreenAdapter.dpToPx(context, 2f));
		// The grey line spans screenWidth pixels, the width the five tabs add up to before
		// rounding.
		lineLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ImageView middleLineView = new ImageView(context);
		middleLineView.setBackgroundColor(Color.parseColor("#c6c6c8"));
		// 进度条，导航条，横条加入Tab尾部
		tabFoot.addView(container, layoutParams);
		tabFoot.addView(middleLineView, lineLayout);
		// A RelativeLayout draws its later children on top, so the 4dp indicator covers the 2dp
		// grey line where the two meet.
		tabFoot.addView(tabFootIndex, indicatorParams);
		// Tab加入底部容器
		RelativeLayout.LayoutParams tabFootlayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenAdapter.dpToPx(context, 42f));
		// The strip is 42dp tall and the tab row inside it is 40dp, so its bottom 2dp shows only
		// the line and the indicator, and the indicator's upper 2dp overlaps the tab row.
		this.addView(tabFoot, tabFootlayoutParams);

	}
}
