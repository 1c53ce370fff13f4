/*
 * Lists the saved room configurations and makes sure one of them is the application's current room
 * configuration. initView builds the list from the database through initChannelList and wires the
 * back, add and EPG-setting controls. onRestart and a result code of 2112 rebuild the list so
 * changes made elsewhere show up. When no configuration is current, the first listed one is
 * enabled, stored and handed to the application, and a room-config-changed broadcast is sent.
 */
package com.ixtetro.icontrol;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.VariableManager;
import com.elnotra.view.RoomConfigListAdapter;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.util.Logger;

import java.util.List;

public class RoomConfigMainActivity extends IControlBaseActivity {

	ListView channelConfigList;
	private RelativeLayout leftBtnLayout;
	private RelativeLayout rightBtnLayout;

	private BroadcastReceiver roomConfigReceiver;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 2112 is the only result code handled here; any other result leaves the list and the
		// current configuration untouched.
		if (resultCode == 2112) {
			// Checks the list as it stood before the result; with no rows shown there is no first
			// configuration to select.
			if (channelConfigList.getAdapter() == null || channelConfigList.getAdapter().getCount() == 0) {
				return;
			}
			// Reloads from the database first, so getConfigAt(0) reads the freshly saved rows
			// rather than the old adapter's.
			initChannelList();
			RoomConfig config = ((RoomConfigListAdapter) channelConfigList.getAdapter()).getConfigAt(0);
			// A disabled first entry is switched on both in memory and in the database before it
			// becomes current.
			if (config != null && config.isEnable() == false) {
				config.setEnable(true);
				DatabaseManager.getInstance().enableRoomConfig(config);
			}
			app.setRoomConfig(config);
			Logger.d("RoomConfigMainActivity", "选定配置....发出“房间配置改变”广播............");
			sendBroadcast(new Intent("com.elnotra.broadcast.room_config_changed"));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_room_config_main);

		// 监听房间配置的编辑与删除
		roomConfigReceiver = new RoomConfigReceiver(this);
		IntentFilter filter = new IntentFilter("intent_action_edit_roomconfg");
		filter.addAction("intent_action_roomconfg_deleted");
		registerReceiver(roomConfigReceiver, filter);

		initView();

		registerRoomConfigReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (roomConfigReceiver != null) {
			unregisterReceiver(roomConfigReceiver);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		initChannelList();
	}

	/**
	 * Builds a new adapter from every saved configuration on each call and replaces the previous
	 * one. The click listener gets that same adapter, so clicks map to the rows shown. The
	 * ListView is looked up only once and then reused.
	 */
	final void initChannelList() {
		if (channelConfigList == null) {
			channelConfigList = (ListView) findViewById(R.id.listview_tv_forenotice_channel_configs);
		}

		List<RoomConfig> rooms = DatabaseManager.getInstance().getAllRoomConfigs();
		RoomConfigListAdapter configsAdapter = new RoomConfigListAdapter(getApplicationContext(), rooms);
		channelConfigList.setAdapter(configsAdapter);
		channelConfigList.setOnItemClickListener(new RoomConfigItemClickListener(this, configsAdapter));
	}

	/**
	 * 如果房间配置为空，则设置为默认值（即：第一个配置设置为默认配置）
	 */
	final void setDefaultRoomCfg() {

		// The change broadcast goes out before the default is chosen, so receivers are notified on
		// every back press, whether or not the current configuration changes.
		sendBroadcast(new Intent("com.elnotra.broadcast.room_config_changed"));
		Logger.d("RoomConfigMainActivity", "setDefaultRoomCfg......从配置页面返回时。设置默认的配置...........mApplication.getRoomConfig() = " + app.getRoomConfig());
		// Example: with no current configuration and rows A and B listed, A is enabled if needed
		// and made current; with an empty list nothing is chosen. When a configuration is already
		// current, the remote state is checked against it instead.
		if (app.getRoomConfig() == null) {
			RoomConfigListAdapter rlAdapter = (RoomConfigListAdapter) channelConfigList.getAdapter();
			if (rlAdapter.getCount() > 0) {
				RoomConfig config = rlAdapter.getConfigAt(0);
				if (config.isEnable() == false) {
					config.setEnable(true);
					DatabaseManager dm = DatabaseManager.getInstance();
					dm.enableRoomConfig(config);
				}
				app.setRoomConfig(config);
			}
		} else {
			RemoteStateManager.getInstance().verifyRoomCfgRemote();
		}

		Logger.d("RoomConfigMainActivity", "setDefaultRoomCfg.......发出“房间配置改变”广播............");
	}

	@Override
	protected final void initView() {

		Logger.d("RoomConfigMainActivity", "initWidget...............................");

		initChannelList();

		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		leftBtnLayout.setOnClickListener(new RoomConfigMainBackClickListener(this));

		rightBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightBtnLayout.setOnClickListener(new RoomConfigAddClickListener(this));

		CheckBox btnEpgSetting = (CheckBox) findViewById(R.id.checkbox_epg_setting);

		// Sets the checkbox from the stored go-to-TV-show flag before the listener is attached, so
		// the initial state does not fire it.
		if (VariableManager.getInstance().isNeedGoTvShow()) {
			btnEpgSetting.setChecked(true);
		} else {
			btnEpgSetting.setChecked(false);
		}

		btnEpgSetting.setOnCheckedChangeListener(new TvShowCheckedListener(this));
	}

	@Override
	public void onBackPressed() {
		setDefaultRoomCfg();
	}
}
