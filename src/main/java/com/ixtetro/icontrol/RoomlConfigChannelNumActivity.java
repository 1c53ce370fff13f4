/*
 * Edits which TV channels are enabled for one room configuration, which arrives as JSON in the
 * launching intent. initView builds an A–Z letter bar and shows a loading dialog that cannot be
 * cancelled. It then either downloads the channel-number list for the room's city and provider, or
 * rebuilds it locally with loadChannelNums and looks up the room's remote. initChannelNumList
 * hands the room configuration, remote, channel map and handler to a ChannelNumAdapter. showLetter
 * keeps the letter bar in step with the list's scroll position.
 */
package com.ixtetro.icontrol;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.ChannelNumAdapter;
import com.elnotra.view.LoadingDialog;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.net.ForenoticeApi;
import com.ixtetro.icontrol.net.RemoteService;
import com.ixtetro.icontrol.tv.entity.ChannelNum;
import com.ixtetro.icontrol.tv.entity.RoomConfig;
import com.ixtetro.icontrol.tv.entity.TvChannel;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoomlConfigChannelNumActivity extends IControlBaseActivity {

	private TextView titleView;
	RelativeLayout leftBtnLayout;
	private ImageView leftImageBtn;
	private RelativeLayout rightBtnLayout;
	ListView channelNumList;
	RoomConfig roomConfig;

	Button okButton;

	private LinearLayout firstCharSelectLayout;

	List<TextView> letterViews;

	/**
	 * Navigation entries in display order, with '#' first; the count of 27 divides the bar height
	 * into rows.
	 */
	private static final char[] letters = {
			'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

	/**
	 * Last letter highlighted by showLetter, so repeated scroll events with the same first letter
	 * skip restyling.
	 */
	String currentLetter;

	EditText holdFocusEdit;

	Handler handler;

	LoadingDialog loadingDialog;

	/**
	 * Maps channel id to channel; filled by loadChannelNums from the database and passed to the
	 * list adapter.
	 */
	Map<Integer, TvChannel> channelMap;

	Remote remote;

	/**
	 * Set once the room's remote is known, either because it was found in the database or through
	 * markHasRemote.
	 */
	boolean hasRemote;

	/**
	 * Merges the room's saved per-channel settings with the channels now in the database and
	 * stores the merged list back on roomConfig. A saved entry whose channel is gone is dropped,
	 * and one that survives is reused and enabled. A channel with no saved entry gets a new
	 * setting, which is enabled only when the room had no saved list at all and the channel's
	 * priority is above zero.
	 */
	final void loadChannelNums() {

		// 读取原来保存的频道号设置列表
		List<ChannelNum> chNums = roomConfig.getChannelNums();

		boolean newCfg = false;
		if (chNums == null) {
			chNums = new ArrayList<ChannelNum>();
			newCfg = true;
		}

		List<ChannelNum> channelNums = new ArrayList<ChannelNum>();

		// 读取所有保存的频道
		List<TvChannel> channels = DatabaseManager.getInstance().getAllTvInfos();

		channelMap = new HashMap<Integer, TvChannel>();

		for (TvChannel tvChannel : channels) {
			if (tvChannel != null) {
				channelMap.put(tvChannel.getId(), tvChannel);
			}
		}

		Map<Integer, ChannelNum> mapChannelNums = new HashMap<Integer, ChannelNum>();
		// Walks backwards so that remove(i) does not shift entries not yet visited. If two saved
		// entries share a channel id, the one nearer the front is put last and wins.
		for (int i = chNums.size() - 1; i >= 0; i--) {
			ChannelNum cn = chNums.get(i);
			// 删除那些原先保存的，在本次重新下载后，没有下载到的频道
			if (channelMap.containsKey(cn.getChannel_id()) == false) {
				chNums.remove(i);
				continue;
			}
			cn.setEnable(true);
			mapChannelNums.put(cn.getChannel_id(), cn);
		}

		// Entries are added in database channel order. Example: saved entries for channels 3 and
		// 9, with channels 3 and 5 in the database, drop 9, reuse 3 enabled and create a fresh
		// entry for 5. That new entry keeps its constructor default, because a saved list existed.
		for (TvChannel tvChannel : channels) {

			if (tvChannel == null) {
				continue;
			}

			if (mapChannelNums.get(tvChannel.getId()) == null) {
				// 没有原来保存的设置的频道，新建一个设置；否则使用原来的设置
				ChannelNum cn = new ChannelNum(tvChannel.getId());

				if (newCfg) {
					// 新创建的设置，如果频道的Priority > 0，设置为使能状态
					if (tvChannel.getPriority() > 0) {
						cn.setEnable(true);
					}
				}
				channelNums.add(cn);
			} else {
				channelNums.add(mapChannelNums.get(tvChannel.getId()));
			}
		}
		// Reorders the merged settings by channel name, using the full channel list to look names
		// up.
		channelNums = ChannelNum.sortByChannelName(channels, channelNums);

		roomConfig.setChannelNums(channelNums);
	}

	/**
	 * Does nothing without a room configuration. The adapter takes the current channelMap, remote
	 * and handler, so these should be set first. The list view and focus holder are passed as soft
	 * references.
	 */
	static void initChannelNumList(RoomlConfigChannelNumActivity activity) {
		if (activity.roomConfig != null) {
			activity.channelNumList = (ListView) activity.findViewById(R.id.listview_room_config_channel_nums);
			ChannelNumAdapter adapter = new ChannelNumAdapter(activity.getApplicationContext(),
					new SoftReference<ListView>(activity.channelNumList), new SoftReference<EditText>(activity.holdFocusEdit),
					activity.roomConfig, activity.remote, activity.channelMap, activity.handler);
			activity.channelNumList.setAdapter(adapter);
		}
	}

	// 根据列表第一个可见项的首字母，高亮字母导航
	static void showLetter(RoomlConfigChannelNumActivity activity) {
		// Needs the letter views from initView and an adapter already on the list; until both
		// exist it has no effect.
		if (activity.letterViews != null && activity.channelNumList.getAdapter() != null) {
			ChannelNumAdapter adapter = (ChannelNumAdapter) activity.channelNumList.getAdapter();
			int firstVisiblePosition = activity.channelNumList.getFirstVisiblePosition();
			activity.channelNumList.getLastVisiblePosition();
			String letter = adapter.getSortLetter(firstVisiblePosition);
			// Restyles only when the first visible row's letter is non-empty and differs from the
			// last one shown. The comparison uses the upper-cased letter, so a row letter 'b'
			// highlights the 'B' entry.
			if (letter != null && !letter.equals("") && (activity.currentLetter == null || !activity.currentLetter.equals(letter))) {
				Logger.v("RoomlConfigChannelNumActivity", "showLetter.....................刷新首字母显示");
				activity.currentLetter = letter;
				for (TextView textView : activity.letterViews) {
					if (textView.getText().toString().trim().equals(letter.toUpperCase())) {
						textView.setTextAppearance(activity, R.style.letterNavStyle_selected);
					} else {
						textView.setTextAppearance(activity, R.style.letterNavStyle);
					}
				}
			}
		}
	}

	/**
	 * Always returns true; it only records that a remote is available.
	 */
	static boolean markHasRemote(RoomlConfigChannelNumActivity activity) {
		activity.hasRemote = true;
		return true;
	}

	@Override
	protected final void initView() {
		Logger.d("RoomlConfigChannelNumActivity", "initWidget...............................");
		titleView = (TextView) findViewById(R.id.txtview_title);

		leftBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);

		leftImageBtn = (ImageView) findViewById(R.id.imgbtn_left);

		leftImageBtn.setOnTouchListener(new ChannelNumTouchListener(this));

		leftImageBtn.setOnClickListener(new ChannelNumCancelClickListener(this));

		rightBtnLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightBtnLayout.setOnClickListener(new ChannelNumEmptyClickListener(this));

		holdFocusEdit = (EditText) findViewById(R.id.edittext_hold_focus);

		okButton = (Button) findViewById(R.id.btn_channel_cfg_ok);
		okButton.setOnClickListener(new ChannelNumOkClickListener(this));

		firstCharSelectLayout = (LinearLayout) this.findViewById(R.id.linearlayout_first_char_select);

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		letterViews = new ArrayList<TextView>();

		// 计算字母导航块的高度
		int navMargin = ScreenAdapter.dpToPx(getApplicationContext(), 110.0F);
		// Uses the longer screen side in either orientation, so the bar keeps one row height after
		// rotation. For example, a 1920 px long side and a 330 px margin give 1590 / 27 = 58 px
		// per row, rounded down by integer division.
		int AZHeight = ScreenAdapter.screenHeight > ScreenAdapter.screenWidth ? ScreenAdapter.screenHeight - navMargin
				: ScreenAdapter.screenWidth - navMargin;
		params.height = AZHeight / letters.length;

		// All letter views share one LayoutParams instance, so each gets the same row height.
		for (char c : letters) {

			TextView textView = new TextView(getApplicationContext());
			textView.setLayoutParams(params);
			textView.setText(String.valueOf(c));
			textView.setTextAppearance(this, R.style.letterNavStyle);
			textView.setGravity(Gravity.CENTER);

			textView.setOnClickListener(new LetterNavClickListener2(this, textView));
			firstCharSelectLayout.addView(textView);

			letterViews.add(textView);
		}

		// Created before any loading starts, since both the local path below and the adapter use
		// it.
		handler = new ChannelNumHandler(this);

		roomConfig = JSON.parseObject(getIntent().getStringExtra("intent_params_roomconfig_json"), RoomConfig.class);

		// The dialog is built only once, and neither back nor an outside touch dismisses it while
		// loading runs.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage(R.string.txt_load_channel_channel_num_config);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);

		}

		loadingDialog.show();

		// A room without saved channel numbers fetches them from the network for its city and
		// provider. Otherwise the list is rebuilt locally before the remote is looked up, so
		// channelMap and roomConfig's settings are ready when the remote step finishes.
		if (roomConfig != null) {

			if (roomConfig.getChannelNums() == null) {// 原来没有准备好房间频道配置
				ForenoticeApi.getInstance(getApplicationContext()).loadChannelNums(roomConfig.getCity_id(), roomConfig.getProvider(), new ChannelNumDownloadListener(this));

			} else {
				loadChannelNums();

				remote = DatabaseManager.getInstance().getRemoteWithKeys(roomConfig.getRemote_id());

				// A remote found in the database is signalled to the handler at once with message
				// code 0; a missing one is downloaded and reported through RemoteLoadCallback.
				if (remote != null) {
					hasRemote = true;
					Message msg = new Message();
					msg.what = 0;
					handler.sendMessage(msg);

				} else {

					RemoteService.getInstance(getApplicationContext()).downloadRemote(roomConfig.getRemote_id(), null, new RemoteLoadCallback(this));
				}
			}

		} else {
			Logger.w("RoomlConfigChannelNumActivity", "load_channel_num_setting...............mRoomConfig = null.");
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_room_config_channel_num);

		initView();

		registerRoomConfigReceiver();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

}
