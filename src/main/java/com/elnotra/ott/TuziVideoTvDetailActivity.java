/*
 * Shows the detail page of one series passed in as JSON under the "tuzitvbean" intent extra.
 * onCreate sets the layout and then calls initView, which does all the work. initView parses the
 * bean, sizes the cover from the screen dimensions, fills the state, director and starring texts,
 * and sets up a two-page pager (description, episodes) with a cursor image under the two tab
 * labels. The pager opens on the episodes page. Tab clicks and page changes go to TabClickListener
 * and TabPageChangeListener, which receive this activity.
 */
package com.elnotra.ott;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.AppBrand;
import com.elnotra.entity.Size;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.util.ImageLoaderManager;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.DescriptionFragment;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.TvsFragment;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class TuziVideoTvDetailActivity extends IControlBaseActivity {
	LinearLayout backLayout;
	private ImageView backIcon;
	private TextView titleText;
	private TextView stateText;
	private TextView directorText;
	private TextView starringText;
	private RelativeLayout imageLayout;
	private ImageView coverImage;

	private Size imageSize;
	ImageLoaderManager imageLoader;
	NewViewPager viewPager = null;
	/**
	 * Filled in initView in tab order, description first, so the list index matches TAB_DESC and
	 * TAB_TVS.
	 */
	List<TextView> tabViews = new ArrayList<TextView>();
	private TuziVideoItemBean videoBean;// 从上一个界面传过来的

	TextView descTab;// 详情
	TextView tvsTab;// 剧集
	int cursorWidth;
	ImageView cursor; // 动画图片
	int cursorOffset = 0;
	/**
	 * Static fields are set before any instance exists, so this starts at TAB_TVS (1), the
	 * episodes page.
	 */
	int currentTab = TAB_TVS;

	private static int TAB_DESC = 0;
	private static int TAB_TVS = 1;
	
	@Override
	protected final void initView() {
		Intent intent = getIntent();
		String jsonStr = intent.getStringExtra("tuzitvbean");

		// Without the extra, videoBean stays null and the title keeps its layout text.
		if(jsonStr != null){
			this.videoBean = JSON.parseObject(jsonStr,
					TuziVideoItemBean.class);
		}
		this.titleText = (TextView) findViewById(R.id.tv_title);
		if (videoBean != null && videoBean.getName() != null) {
			titleText.setText(videoBean.getName());
		}
		this.backLayout = (LinearLayout) findViewById(R.id.linearlayout_back);
		this.backIcon = (ImageView) findViewById(R.id.iv_back);
		this.backIcon.setOnTouchListener(new ThemeTouchListener(this));
		this.backIcon.setOnClickListener(new FinishClickListener(this));

		final int PIC_RATIO = 8;// 8分屏

		// Short and long sides are found regardless of orientation, so a 1920×1080 screen gives
		// 1080 and 1920 either way.
		int shortBorder = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenHeight
				: ScreenAdapter.screenWidth;// 短边
		int LONG_SIDE = ScreenAdapter.screenWidth > ScreenAdapter.screenHeight ? ScreenAdapter.screenWidth
				: ScreenAdapter.screenHeight;// 长边

		// 如果是横屏，便是长边，反之亦然
		final int UNIT_SIZE = this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				|| this.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE ? ScreenAdapter.screenWidth
				- (shortBorder / PIC_RATIO)
				: ScreenAdapter.screenWidth;
		// A long side under 900 px uses a quarter (wide layout) or a third; larger screens use
		// 3/10 (wide) or 3/8. Example: 1785 on a large non-wide screen gives 1785 × 3 / 8 = 669.
		final int UNIT_SIZE2 = LONG_SIDE < 900 ? ScreenAdapter.getInstance(
				this.getApplicationContext()).hasWideLayout() ? UNIT_SIZE
				* 1 / 4 : UNIT_SIZE * 1 / 3
				: ScreenAdapter.getInstance(getApplicationContext())
						.hasWideLayout() ? UNIT_SIZE * 3 / 10 : UNIT_SIZE * 3 / 8;
		this.imageSize = new Size(UNIT_SIZE2);
		Logger.log("BaseActivity", "initSize..............UNIT_SIZE = ");

		cursor = (ImageView) findViewById(R.id.cursor);
		// The cursor width is the pixel width of the decoded bg drawable, which is then centred
		// within half the screen.
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),
				R.drawable.bg);
		cursorWidth = bmp.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;
		// 初始化动画
		if (IControlApplication.appOwner == AppBrand.ABOV) {
			// Example: screenW 1080 and cursorWidth 200 give an offset of (540 − 200) / 2 = 170.
			// The cursor spans half the screen and sits at 540 px for the episodes tab (currentTab
			// 1).
			cursorOffset = (screenW / 2 - cursorWidth) / 2;
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(screenW / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
			p.leftMargin = screenW / 2 * currentTab;
			cursor.setLayoutParams(p);

		} else {
			cursorOffset = (screenW / 2 - cursorWidth) / 2;
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(screenW / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
			p.leftMargin = screenW / 2 * currentTab;
			cursor.setLayoutParams(p);

		}

		descTab = (TextView) findViewById(R.id.desc);
		tvsTab = (TextView) findViewById(R.id.tvs);
		descTab.setOnClickListener(new TabClickListener(this, TAB_DESC));
		tvsTab.setOnClickListener(new TabClickListener(this, TAB_TVS));
		tabViews.add(descTab);
		tabViews.add(tvsTab);
		this.imageLayout = (RelativeLayout) findViewById(R.id.rlayout_tvshow_img);
		this.coverImage = (ImageView) findViewById(R.id.imgview_tvshow);
		this.stateText = (TextView) findViewById(R.id.txtview_tvshow_state_right);
		this.directorText = (TextView) findViewById(R.id.txtview_tvshow_director_right);
		this.starringText = (TextView) findViewById(R.id.txtview_tvshow_starting_right);

		RelativeLayout.LayoutParams imageLayoutParameters = (RelativeLayout.LayoutParams) this.imageLayout
				.getLayoutParams();
		imageLayoutParameters.width = this.imageSize.getWidth();
		imageLayoutParameters.height = this.imageSize.getHeight();
		this.imageLayout.setLayoutParams(imageLayoutParameters);

		if (this.videoBean.getCover() != null) {
			this.imageLoader = ImageLoaderManager
					.getInstance(getApplicationContext());

			ImageLoaderManager.displayImageSimple(this.coverImage,
					this.videoBean.getCover());
		}
		// A null isend leaves the state text as laid out. "0" shows the updated episode count, and
		// any other value shows the finished text.
		if (this.videoBean.getIsend() != null) {
			if (this.videoBean.getIsend().equals("0")) {
				// 没有完结显示已更新集数
				this.stateText
						.setText("已更新至第" + this.videoBean.getUnum() + "集");
			} else {
				this.stateText.setText("已完结");
			}
		}
		this.directorText.setText(this.videoBean.getDirector());
		this.starringText.setText(this.videoBean.getStarring());

		// Fragments are added in the same order as the tab indices, so page 0 is the description
		// and page 1 the episode list.
		this.viewPager = (NewViewPager) findViewById(R.id.viewpage);
		ArrayList<Fragment> fragmentsList = new ArrayList<Fragment>();
		DescriptionFragment df = new DescriptionFragment(
				this.videoBean.getDesc());
		TvsFragment tf = new TvsFragment(this.videoBean);
		fragmentsList.add(df);
		fragmentsList.add(tf);
		this.viewPager.setAdapter(new DetailPagerAdapter(this,
				getSupportFragmentManager(), fragmentsList));
		this.viewPager.setCurrentItem(currentTab);
		// The listener is attached after setCurrentItem, so the initial selection does not reach
		// TabPageChangeListener.
		this.viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, which looks up every view by id.
		setContentView(R.layout.activity_tuzivideo_tv);
		initView();
	}

}
