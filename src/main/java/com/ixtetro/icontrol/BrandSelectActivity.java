/*
 * Shows a brand list for one machine type, with a letter bar for jumping through it and
 * highlighting the current letter. onCreate reads the machine type and flags from the intent,
 * builds the widgets in initView, reads the brand request and then fills the list with
 * displayBrands. initView must run before displayBrands, because it sets iptvMode and the handler
 * the adapter is built with. showLetter keeps the bar's highlight in step with the first visible
 * brand, and a static instance field exposes the live activity to other classes.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.BrandListAdapter;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class BrandSelectActivity extends IControlBaseActivity {
	/**
	 * Twenty-seven entries, '#' followed by A to Z; the bar height is split evenly among them.
	 */
	private static final char[] letters = new char[] { '#', 'A', 'B', 'C', 'D',
			'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q',
			'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	private TextView titleView;
	private TextView netDisableView;
	private RelativeLayout leftButton;
	private TextView noticeView;
	ListView brandList;
	List<TextView> letterViews;
	private Handler handler;
	/**
	 * Set in onCreate, so it refers to the most recently created instance until that instance is destroyed.
	 */
	public static BrandSelectActivity instance;

	MachineType machineType;
	/**
	 * Read from the intent after initView, so it holds its value only by the time displayBrands
	 * runs.
	 */
	int brandRequest;
	boolean iptvMode;
	boolean addAcForPlug;
	boolean addRemoteForStandard;

	/**
	 * The letter currently highlighted, used to skip restyling when the visible letter has not
	 * changed.
	 */
	String selectedLetter;

	private LinearLayout letterContainer;

	private void initLetterBar() {
		letterContainer = ((LinearLayout) findViewById(R.id.linearlayout_first_char_select));
		// One LayoutParams object is shared by every letter view, so all of them get the same
		// height.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		letterViews = new ArrayList<TextView>();

		// 110dp is reserved from the longer screen side, so the bar height does not depend on
		// orientation. For example, a 1920px side at 3x density gives 1920 - 330 = 1590, and 1590
		// / 27 = 58px per letter.
		int extra = ScreenAdapter.dpToPx(getApplicationContext(), 110.0F);
		int navHeight = ScreenAdapter.screenHeight > ScreenAdapter.screenWidth ? (ScreenAdapter.screenHeight - extra)
				: (ScreenAdapter.screenWidth - extra);
		params.height = navHeight / letters.length;

		for (char letter : letters) {
			TextView view = new TextView(getApplicationContext());
			view.setLayoutParams(params);
			view.setText(String.valueOf(letter));
			view.setTextAppearance(this, R.style.letterNavStyle);
			view.setGravity(Gravity.CENTER);

			// Each letter gets its own click listener, which holds the view it was made for.
			view.setOnClickListener(new LetterNavClickListener(this, view));
			letterContainer.addView(view);

			letterViews.add(view);
		}
	}

	final void displayBrands() {
		Logger.d("BaseActivity",
				"display_brands............................................................last_selected_machinetype = "
						+ machineType);

		// The adapter is created on the first call only; later calls refresh the existing adapter
		// and scroll back to the top.
		if (brandList.getAdapter() == null) {
			BrandListAdapter adapter = null;
			// A positive brand request builds the adapter with false as its last argument; zero or
			// less builds it with true.
			if (brandRequest > 0) {
				adapter = new BrandListAdapter(getApplicationContext(),
						machineType, iptvMode, handler, false);
			} else {
				adapter = new BrandListAdapter(getApplicationContext(),
						machineType, iptvMode, handler, true);
			}
			brandList.setAdapter(adapter);
		} else {
			((BrandListAdapter) brandList.getAdapter()).refresh();
			brandList.setSelection(0);
		}
	}

	// Highlights the navigation letter of the first brand currently visible in the list
	void showLetter() {
		if (letterViews != null && brandList.getAdapter() != null) {
			// The adapter picks the letter from the currently visible position range.
			String letter = ((BrandListAdapter) brandList.getAdapter())
					.getFirstLetter(brandList.getFirstVisiblePosition(),
							brandList.getLastVisiblePosition());
			// Restyling happens only for a non-empty letter that differs from the last one shown.
			// A letter matching no bar entry leaves every view in the normal style.
			if (letter != null && !letter.equals("")
					&& (selectedLetter == null || !selectedLetter.equals(letter))) {
				Logger.i("BaseActivity",
						"showLetter.....................刷新首字母显示");
				selectedLetter = letter;
				for (TextView view : letterViews) {
					if (view.getText().toString().trim().equals(letter)) {
						view.setTextAppearance(this, R.style.letterNavStyle_selected);
					} else {
						view.setTextAppearance(this, R.style.letterNavStyle);
					}
				}
			}
		}
	}

	@Override
	protected final void initView() {
		// Created here so it exists before displayBrands passes it to the adapter.
		handler = new BrandSelectHandler(this);

		titleView = ((TextView) findViewById(R.id.txtview_title));

		// machineType must already be set from the intent, because it names the title.
		titleView.setText(new StringBuilder(
				RemoteUtils.getMachineTypeName(machineType)).append(": ")
				.append(getString(R.string.public_txt_brand)).append(" ")
				.append(getString(R.string.public_dialog_tittle_select))
				.toString());

		leftButton = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftButton.setOnClickListener(new BrandCancelClickListener(this));

		Intent intent = getIntent();
		// iptvMode is true only when the stb-type extra equals the IPTV code; a missing extra
		// reads as 0.
		iptvMode = intent.getIntExtra(
				"intent_params_stb_type", 0) == MachineType.IPTV
				.getCode();

		noticeView = ((TextView) findViewById(R.id.txtview_brand_select_notice));
		// The notice is handled only for set-top boxes under simplified Chinese. In IPTV mode its
		// visibility is left as the layout set it, though its animation still starts.
		if (machineType == MachineType.STB
				&& Language.detectLanguage() == Language.SIMPLIFIED_CHINESE) {
			if (!iptvMode) {
				noticeView.setVisibility(View.VISIBLE);
			}

			Drawable[] drawables = noticeView.getCompoundDrawables();
			Logger.d("BaseActivity",
					"initWidget....###########.........drawables = "
							+ drawables + ", drawables .length = "
							+ (drawables == null ? 0 : drawables.length));
			// getCompoundDrawables returns left, top, right and bottom, so index 3 is the bottom
			// drawable; only an AnimationDrawable there is started.
			if (drawables != null && drawables.length == 4) {
				Drawable dw = drawables[3];
				Logger.e("BaseActivity",
						"initWidget....###########..... dw = " + dw);

				if (dw != null && dw instanceof AnimationDrawable) {
					((AnimationDrawable) dw).start();
					Logger.i("BaseActivity",
							"initWidget....###########.........开始动画");
				} else {
					Logger.w("BaseActivity",
							"initWidget....###########.....FALSE  =  dw!=null&&dw instanceof AnimationDrawable  ");
				}
			}

		} else {
			noticeView.setVisibility(View.GONE);
		}

		netDisableView = ((TextView) findViewById(R.id.txtview_net_disable_notice));
		RemoteService.getInstance(getApplicationContext());
		if (!DeviceUtil.isNetworkAvailable()) {
			netDisableView.setVisibility(View.VISIBLE);
		} else {
			netDisableView.setVisibility(View.GONE);
		}

		brandList = (ListView) findViewById(R.id.listview_brand_select);
		brandList.setDivider(new ColorDrawable(getResources().getColor(
				R.color.list_divider)));
		brandList.setDividerHeight(1);
		// The list selector drawable is applied only on Honeycomb (API 11) or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			brandList.setSelector(R.drawable.selector_list_item);
		}

		brandList.setOnItemClickListener(new BrandItemClickListener(this));

		initLetterBar();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_brand_select);
		// Assigned right after the layout is set, before any views are found.
		instance = this;

		Intent intent = getIntent();
		// Falls back to MachineType.fromCode(1) when the extra is missing.
		machineType = MachineType.fromCode(intent.getIntExtra(
				"intent_params_machine_type", 1));

		addAcForPlug = intent.getBooleanExtra(
				"intent_params_add_ac_for_plug", false);
		addRemoteForStandard = intent.getBooleanExtra(
				"intent_params_add_remote_for_standard", false);

		initView();
		Logger.d("BaseActivity",
				"onCreate...................selected_machinetype = "
						+ machineType);

		// Read after initView but before displayBrands, the only method here that uses it.
		brandRequest = getIntent().getIntExtra(
				"intent_params_key_brand_request", 0);
		Logger.w("BaseActivity",
				"onCreate.....................................mRequest = "
						+ brandRequest);

		displayBrands();
	}

	@Override
	protected void onDestroy() {
		// Cleared only while it still points to this activity, so destroying an older instance
		// does not wipe out a newer one.
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
}
