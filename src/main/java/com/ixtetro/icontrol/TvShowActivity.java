/*
 * Shows one forenotice in a TvShowFragment next to a ForenoticeFragment. onCreate first maps every
 * stored TV channel by id, then initView finds the fragments and title. initView can select a
 * forenotice at once, either parsed from the launch data (widget) or from a JSON extra. Each
 * selection updates the title, hands the matching channel to the show fragment and loads the
 * forenotice fragment. doBack decides whether leaving returns to BaseRemoteActivity or simply
 * cancels.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.FastActionChecker;
import com.elnotra.view.fragment.ForenoticeFragment;
import com.elnotra.view.fragment.OnForenoticeSelectedListener;
import com.elnotra.view.fragment.TvShowFragment;
import com.ixtetro.icontrol.tv.entity.Forenotice;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TvShowActivity extends IControlBaseActivity implements OnForenoticeSelectedListener {

	private TextView titleView;
	private View leftLayout;
	TvShowFragment tvShowFragment;
	ForenoticeFragment forenoticeFragment;
	Map<Integer, TvChannel> channelMap;

	/**
	 * Launches from an appointment extra or with a data URI start BaseRemoteActivity in a fresh
	 * task that replaces the current one, marked as coming from the TV show. Any other launch sets
	 * RESULT_CANCELED. Both paths finish.
	 */
	final void doBack() {

		if (getIntent().getBooleanExtra("com.ixtetro.icontrol.intent_param_started_by_appointment", false) ||
				getIntent().getData() != null) {
			Intent intent = new Intent(this, BaseRemoteActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			intent.putExtra("intent_para_from_tv_show", true);
			startActivity(intent);
		}else{
			Logger.info(TvShowActivity.class.getSimpleName(), "doBack..........返回键动作............-> 普通回退");
			setResult(RESULT_CANCELED);
		}
		finish();
	}

	@Override
	public void onBackPressed() {
		// The superclass handling runs before doBack.
		super.onBackPressed();
		doBack();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tvshow);

		// Null entries are skipped. When two channels share an id, the later one replaces the
		// earlier.
		List<TvChannel> tvChannels = DatabaseManager.getInstance().getAllTvInfos();
		channelMap = new HashMap<Integer, TvChannel>();
		for (TvChannel tvChannel : tvChannels) {
			if (tvChannel != null)
				channelMap.put(tvChannel.getId(), tvChannel);
		}

		// Runs after channelMap is built, because initView may select a forenotice and look up its
		// channel.
		initView();
	}

	@Override
	public void onForenoticeSelected(Forenotice forenotice) {
		Logger.debug(TvShowActivity.class.getSimpleName(), "onSelectedForenoticeChanged............forenotice = " + forenotice);
		// Selections that count as a fast double click are dropped with no change to title or
		// fragments.
		if (FastActionChecker.isFastDoubleClick())
			return;
		if (forenotice != null && forenotice.getPn() != null)
			titleView.setText(forenotice.getPn());
		else
			titleView.setText("N/A");
		// The channel is null both for a null forenotice and for a channel id not in channelMap.
		tvShowFragment.showTv(forenotice, forenotice == null ? null : channelMap.get(forenotice.getChannel_id()));
		forenoticeFragment.loadForenotice(forenotice);

	}

	private static final String TAG = "TvShowActivity";

	@Override
	protected final void initView() {
		tvShowFragment = (TvShowFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_tvshow);
		forenoticeFragment = (ForenoticeFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_forenotice);

		if (getIntent().getBooleanExtra("From Wifi", false)) {
			Logger.warn(TAG , "mTvShowFragment.setIsFromWifi(true)");
			tvShowFragment.updateRemoteIcon();
		}

		// Must be found before either selection below, since onForenoticeSelected writes to it.
		titleView = (TextView) findViewById(R.id.txtview_title);
		// A TextView set to marquee ellipsizing scrolls only while selected.
		titleView.setSelected(true);
		findViewById(R.id.rlayout_right_btn).setVisibility(View.INVISIBLE);
		leftLayout = findViewById(R.id.rlayout_left_btn);
		leftLayout.setOnClickListener(new TvShowClickListener(this));
		if (getIntent().getData() != null) {//通过widget进入
			Log.i(TAG, "jump from widget");
			try {
				// The whole data URI string is parsed as Forenotice JSON. On failure only an error
				// is logged and nothing is selected.
				Forenotice forenotice = JSON.parseObject(getIntent().getData().toString(), Forenotice.class);
				onForenoticeSelected(forenotice);

			} catch (Exception e) {
				Log.e("TvShowActivity", "parse TvForenotice error!");
			}
		} else {
			String tvForenoticeStr = getIntent().getStringExtra("intent_param_tvforenotice_json");
			if (tvForenoticeStr != null) {
				onForenoticeSelected(JSON.parseObject(tvForenoticeStr, Forenotice.class));
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
