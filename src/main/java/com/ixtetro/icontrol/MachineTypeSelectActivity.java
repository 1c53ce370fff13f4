/*
 * Hosts the tabbed screen for choosing what kind of remote to add: an IR machine-type list, a wifi
 * device probe and, only on devices with Bluetooth LE, a standard remote probe. onCreate publishes
 * the activity through the static instance, reads the add-for-plug flag, registers the
 * add-controller receiver and then runs initView. initView loads the advert messages, fetching
 * them through GeneralService when none are cached. It then builds the pager and its fragments and
 * picks the start page from the language, the app brand and the intent extras. onStart asks
 * LocationProvider for a location whenever none is known yet.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.example.autoscrollviewpager.AutoScrollPagerAdapter;
import com.example.autoscrollviewpager.ImageLoader;
import com.elnotra.app.IControlApplication;
import com.elnotra.dev.BluetoothUtil;
import com.elnotra.entity.AppBrand;
import com.elnotra.util.VariableManager;
import com.elnotra.view.fragment.StandardRemoteProbeFragment;
import com.elnotra.view.fragment.WifiDeviceProbeFragment;
import com.ixtetro.icontrol.entity.Advertisement;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.location.LocationProvider;
import com.ixtetro.icontrol.net.GeneralService;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class MachineTypeSelectActivity extends IControlBaseActivity {

	ImageLoader autoScrollHelper;

	MyViewPager viewPager;
	public View titleView;

	private ImageButton searchButton;

	TextView irControlText;
	TextView irControlLine;
	TextView wifiControlText;
	TextView wifiControlLine;
	TextView standardRemoteText;
	TextView standardLine;

	private RelativeLayout standardRemoteLayout;

	private MachineTypeSelectFragment irFragment;
	private WifiDeviceProbeFragment wifiProbeFragment;
	private StandardRemoteProbeFragment standardFragment;

	public List<Advertisement> machineTypes;

	public RelativeLayout headerLayout;
	public List<View> pageViews = new ArrayList<View>();
	public AutoScrollPagerAdapter pagerAdapter;
	private RelativeLayout leftBtnLayout;
	int currentPage = 0;

	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at this activity, so
	 * destroying an older instance does not clear a newer one.
	 */
	public static MachineTypeSelectActivity instance;

	/**
	 * Read from the intent_params_add_ac_for_plug extra in onCreate and false when that extra is
	 * absent.
	 */
	public boolean addAcForPlug = false;// 是否要在智能插座中新增遥控器

	@Override
	protected final void initView() {
		machineTypes = VariableManager.getInstance().getMessages(2);
		machineTypes = VariableManager.getInstance().getMessages(2);

		Language.detectLanguage();

		// 设置轮播图
		pageViews = new ArrayList<View>();
		// With no cached messages the pager starts from an empty list, and the load callback is
		// given this activity.
		if (machineTypes == null) {
			machineTypes = new ArrayList<Advertisement>();
			GeneralService generalService = GeneralService
					.getInstance(getApplicationContext());
			generalService.loadMessages2(new MachineTypeLoadCallback(this));
		}

		pagerAdapter = new AutoScrollPagerAdapter(this, machineTypes);

		searchButton = (ImageButton) findViewById(R.id.btn_remote_search);
		searchButton.setOnClickListener(new RemoteSearchClickListener(this));

		// 初始化标题栏
		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftBtnLayout.setOnClickListener(new NextStepClickListener(this));

		headerLayout = (RelativeLayout) findViewById(R.id.layout_header);
		titleView = findViewById(R.id.title);

		// 设置机器列表的滑动组件
		viewPager = (MyViewPager) findViewById(R.id.vp_container);
		irControlText = (TextView) findViewById(R.id.txt_ir_control);
		irControlLine = (TextView) findViewById(R.id.txt_ir_control_line);
		wifiControlText = (TextView) findViewById(R.id.txt_wifi_control);
		wifiControlLine = (TextView) findViewById(R.id.txt_wifi_control_line);
		standardRemoteText = (TextView) findViewById(R.id.txt_standard_remote);
		standardLine = (TextView) findViewById(R.id.txt_standard_line);

		// Without Bluetooth LE the standard remote tab is hidden here and its fragment is not
		// added below, so the pager has two pages instead of three.
		if (!BluetoothUtil.isBluetoothLeSupported(getApplicationContext())) {
			standardRemoteLayout = (RelativeLayout) findViewById(R.id.layout_standard_remote);
			standardRemoteLayout.setVisibility(View.GONE);
		}

		// 制作分页的效果。
		if (irFragment == null) {
			irFragment = new MachineTypeSelectFragment();
		}
		if (wifiProbeFragment == null) {
			wifiProbeFragment = new WifiDeviceProbeFragment();
		}

		List<Fragment> list = new ArrayList<Fragment>();
		list.add(irFragment);
		list.add(wifiProbeFragment);
		if (BluetoothUtil.isBluetoothLeSupported(getApplicationContext())) {
			if (standardFragment == null) {
				standardFragment = new StandardRemoteProbeFragment();
			}
			list.add(standardFragment);
		}

		// Page order is fixed: 0 is the IR list, 1 the wifi probe and 2 the standard remote when
		// present. The setCurrentItem calls below use these indices.
		MachinePagerAdapter engineAdapterPager = new MachinePagerAdapter(this,
				getSupportFragmentManager(), list);

		viewPager.setAdapter(engineAdapterPager);

		viewPager.setCurrentItem(0);
		viewPager.setCanMove(true);

		// 页面切换监听器
		viewPager
				.setOnPageChangeListener(new MachineTypePageChangeListener(this));

		irControlText.setOnClickListener(new TabZeroClickListener(this));
		wifiControlText.setOnClickListener(new TabOneClickListener(this));
		standardRemoteText.setOnClickListener(new TabTwoClickListener(this)); // 标准遥控器

		// The page steps apply in order and the last one wins. Chinese locales open page 1 only
		// when WIFI_DEVICE is true, and other languages stay on page 0. The ABOV brand then forces
		// page 0, locks swiping and hides the title.
		Language language = Language.detectLanguage();
		switch (language) {
		case SIMPLIFIED_CHINESE:
		case TRADITIONAL_CHINESE:
			if (getIntent().getBooleanExtra("WIFI_DEVICE", false)) {
				viewPager.setCurrentItem(1);
			}
			break;
		default:
			viewPager.setCurrentItem(0);
			break;
		}

		if (IControlApplication.appOwner == AppBrand.ABOV) {
			viewPager.setCurrentItem(0);
			viewPager.setCanMove(false);
			titleView.setVisibility(View.GONE);
		}

		// Example: in a Chinese locale with both WIFI_DEVICE and STANDARD_REMOTE true, the pager
		// ends on page 2 rather than 1, and this also overrides the ABOV choice of page 0.
		if (getIntent().getBooleanExtra("STANDARD_REMOTE", false)) {
			viewPager.setCurrentItem(2);
		}
	}

	@Override
	public void onBackPressed() {

		// Back performs a click on the title bar's left button, so both go through
		// NextStepClickListener.
		leftBtnLayout.performClick();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		autoScrollHelper = ImageLoader.getInstance(this);
		instance = this;
		Logger.d("BaseActivity", "onCreate.........MachineTypeSelectActivity");
		if (!initialized) {
			this.setContentView(R.layout.layout_machine_type_select);
			addAcForPlug = getIntent().getBooleanExtra(
					"intent_params_add_ac_for_plug", false);
			registerAddControllerReceiver();
			initView();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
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
