/*
 * Shows a single-page version of the machine-type picker, used when adding a remote for a standard
 * remote. The title bar and the advert pager are hidden, and the pager holds only one
 * MachineTypeSelectFragment built with the byte 0. onCreate sets the static instance, reads the
 * add-for-standard flag, inflates the same layout as the full picker, registers the add-controller
 * receiver and then runs initView. Search, the left and right title buttons, page changes and back
 * each go through listeners that are given this activity.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.example.autoscrollviewpager.AutoScrollViewPager;
import com.elnotra.dev.BluetoothUtil;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置标准遥控器
 */
public class MachineTypeSelectActivityForStandard extends
		IControlBaseActivity {

	private MyViewPager viewPager;
	private MachineTypeSelectFragment fragment;
	TextView irControlText;
	TextView irControlLine;
	TextView wifiControlText;
	TextView wifiControlLine;
	TextView standardRemoteText;
	TextView standardLine;
	private RelativeLayout standardRemoteLayout;

	private RelativeLayout leftBtnLayout;

	private ImageButton searchButton;
	
	/**
	 * Set from the intent_params_add_remote_for_standard extra in onCreate, before the views are
	 * built, and false when the extra is absent.
	 */
	public boolean addRemoteForStandard = false;

	private LinearLayout titleLayout;

	View titleView;
	/**
	 * Assigned in onCreate and set to null in onDestroy.
	 */
	public static MachineTypeSelectActivityForStandard instance;

	@Override
	protected final void initView() {
		titleLayout = (LinearLayout) findViewById(R.id.title);
		titleLayout.setVisibility(View.GONE);// 不显示导航栏

		AutoScrollViewPager viewPagerAd = (AutoScrollViewPager) findViewById(R.id.vp_ad);
		viewPagerAd.setVisibility(View.GONE);

		// 初始化搜索按钮
		searchButton = (ImageButton) findViewById(R.id.btn_remote_search);
		searchButton
				.setOnClickListener(new RemoteSearchClickListenerStandard(this));
		
		// 初始化标题栏
		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftBtnLayout
				.setOnClickListener(new NextStepClickListenerStandard(this));
		
		View rightBtnLayout = findViewById(R.id.rlayout_right_btn);
		rightBtnLayout.setOnClickListener(new DiyStepOneClickListenerStandard(this));

		titleView = findViewById(R.id.title);

		// 设置机器列表的滑动组件
		viewPager = (MyViewPager) findViewById(R.id.vp_container);
		irControlText = (TextView) findViewById(R.id.txt_ir_control);
		irControlLine = (TextView) findViewById(R.id.txt_ir_control_line);
		wifiControlText = (TextView) findViewById(R.id.txt_wifi_control);
		wifiControlLine = (TextView) findViewById(R.id.txt_wifi_control_line);
		standardRemoteText = (TextView) findViewById(R.id.txt_standard_remote);
		standardLine = (TextView) findViewById(R.id.txt_standard_line);

		// The standard-remote tab layout is hidden on devices without Bluetooth LE, as in the full
		// picker.
		if (!BluetoothUtil.isBluetoothLeSupported(getApplicationContext())) {
			standardRemoteLayout = (RelativeLayout) findViewById(R.id.layout_standard_remote);
			standardRemoteLayout.setVisibility(View.GONE);
		}

		// 制作分页的效果。
		if (fragment == null) {
			// Created once and reused if initView runs again. It uses the constructor that takes a
			// byte, unlike the no-argument one the full picker uses.
			fragment = new MachineTypeSelectFragment((byte) 0);
		}

		List<Fragment> list = new ArrayList<Fragment>();
		list.add(fragment);

		MachineTypeFragmentAdapter engineAdapterPager = new MachineTypeFragmentAdapter(
				this, getSupportFragmentManager(), list);

		viewPager.setAdapter(engineAdapterPager);

		// With a single page, index 0 is the only item the pager can show.
		viewPager.setCurrentItem(0);
		viewPager.setCanMove(true);

		// 页面切换监听器
		viewPager
				.setOnPageChangeListener(new MachineTypePageChangeListenerStandard(this));

	}

	@Override
	public void onBackPressed() {

		// Back performs a click on the left title button, so it runs NextStepClickListenerStandard
		// instead of the default finish.
		leftBtnLayout.performClick();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		instance = this;
		Logger.d("BaseActivity", "onCreate.........MachineTypeSelectActivity");
		if (!initialized) {
			addRemoteForStandard = getIntent().getBooleanExtra("intent_params_add_remote_for_standard", false);
			this.setContentView(R.layout.layout_machine_type_select);
			registerAddControllerReceiver();
			initView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// A location is requested only when LocationProvider has none yet.
		if (LocationProvider.getInstance(getApplicationContext()).getLocation() == null) {
			LocationProvider.getInstance(getApplicationContext()).requestLocation();
		}
	}
}
