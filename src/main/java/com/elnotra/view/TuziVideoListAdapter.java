/*
 * Backs a list of video tags, with each row showing a title, a more link and up to six covers, and
 * also drives the playback header passed to the constructor. The header buttons and covers call
 * checkConnection first. That method reports each problem by posting a code to handler, which
 * shows the matching dialog, and it returns true when the action must stop. When the check passes,
 * commands go to the current box on worker threads. sendCommand sends a command once, while
 * startRepeatCommand repeats it until onTouch sees the finger lift and clears isLongPressing.
 */
package com.elnotra.view;

import com.ixtetro.icontrol.net.BaseService;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.DialogBuilder;
import com.elnotra.ott.AppInfo;
import com.elnotra.ott.OttClient;
import com.elnotra.ott.OttManager;
import com.elnotra.tuzi.entity.TuziVideoItemBean;
import com.elnotra.tuzi.entity.TuziVideoTagBean;
import com.elnotra.util.MiscUtils;
import com.elnotra.util.ImageLoaderManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.WifiManageActivity;
import com.ixtetro.icontrol.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import org.lucasr.twowayview.widget.TwoWayView;

public final class TuziVideoListAdapter extends BaseAdapter implements
		View.OnTouchListener {

	public TuziVideoListAdapter() {
	}

	Context context;
	Activity activity;

	/**
	 * 视频标签列表
	 */
	private List<TuziVideoTagBean> tagList = new ArrayList<TuziVideoTagBean>();

	private LayoutInflater inflater;

	private ImageView backButton;
	private ImageView forwardButton;
	private ImageView playButton;

	/**
	 * Read by TagMoreClickListener at click time, so setCategory also affects listeners that are
	 * already attached.
	 */
	String category;

	/**
	 * Set by the long-click listeners and cleared in onTouch; RepeatCommandTask reads it on its
	 * own thread to decide whether to send again.
	 */
	boolean isLongPressing = false;

	public TuziVideoListAdapter(Context context,
			List<TuziVideoTagBean> tagList, String category,View header) {
		super();
		this.context = context;
		// The context must be an Activity or this cast throws; the activity is later used for its
		// parent and for sending broadcasts.
		activity = (Activity) context;
		// A null list keeps the empty default, so getCount returns 0 instead of failing.
		if (tagList != null) {
			this.tagList = tagList;
		}
		this.category = category;
		this.inflater = LayoutInflater.from(context);
		// The playback header stays hidden until a single-episode cover is tapped.
		headerView=header.findViewById(R.id.header_video);
		headerView.setVisibility(View.GONE);
		
		
		backButton = (ImageView) header.findViewById(R.id.control_backforward);
		forwardButton = (ImageView) header.findViewById(R.id.control_forward);
		playButton = (ImageView) header
				.findViewById(R.id.control_play_and_pause);
		
		videoNameView = (TextView) header.findViewById(R.id.txt_video_name);
		tvList = (TwoWayView) header.findViewById(R.id.tvslist);
		coverView = (ImageView) header
				.findViewById(R.id.img_tuzivideo_cover);
		starringView = (TextView) header
				.findViewById(R.id.txt_video_starring);
		startingLayout = (RelativeLayout) header.findViewById(R.id.rlayout_starting);

		backButton.setOnClickListener(new BackClickListener(this));

		backButton.setOnLongClickListener(new BackLongClickListener(this));
		// Both seek buttons share onTouch, so lifting the finger ends a repeat started by either
		// button's long press.
		backButton.setOnTouchListener(this);
		forwardButton.setOnTouchListener(this);

		playButton.setOnClickListener(
				new PlayClickListener(this));

		forwardButton
				.setOnLongClickListener(new ForwardLongClickListener(this));
		forwardButton
				.setOnClickListener(
						new ForwardClickListener(this));

	}

	/**
	 * Empties the caller's list in place, because the constructor stores that same list object.
	 */
	public final void clear() {
		tagList.clear();
		notifyDataSetChanged();
	}

	/**
	 * Caps on covers per row; getView maps a tag's video count onto them.
	 */
	private static int MAX_VIDEO_COUNT = 6;
	private static int PARTIAL_VIDEO_COUNT = 3;

	/**
	 * Most recent download prompt, assigned by PlayStatusHandler.
	 */
	com.elnotra.entity.ButtonDialog downloadDialog;
	com.elnotra.entity.ButtonDialog dialog;

	/**
	 * Replaces the dialog field on every call, so only the latest message dialog stays referenced;
	 * its confirm button has no listener.
	 */
	public final void showMessageDialog(int msgId) {
		DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(R.string.public_dialog_tittle_notice);
		builder.setMessage(msgId);
		builder.setPositiveButton(R.string.confirm, null);
		dialog = builder.create();
		dialog.show();
	}

	public final void setCategory(String cate) {
		this.category = cate;
	}

	/**
	 * Vibrates on the calling thread when enabled, then sends the command on a new thread for each
	 * call.
	 */
	public final void sendCommand(String command) {
		VariableManager.getInstance();
		if (VariableManager.isVibratable()) {
			DeviceUtil.vibrate(context);
		}
		new Thread(new PlayCommandTask(this, command)).start();
	}

	/**
	 * Returns true when the action must not go ahead. It checks, in order, Wi-Fi, a current box,
	 * the box's server readiness and whether the player app is installed; the first failing step
	 * posts its code and ends the check. For example, with Wi-Fi up and a ready box lacking the
	 * app, it posts MSG_SHOW_DOWNLOAD with an AppInfo and returns true.
	 */
	public final boolean checkConnection() {
		boolean notconnected = false;
		// Wi-Fi state is queried with the hosting parent activity, not with this adapter's own
		// activity.
		if (!MiscUtils.isWifiConnected(activity.getParent())) {
			Log.e("wifi连接状况", "wifi未连接");
			Message m = new Message();
			m.what = MSG_WIFI_DISCONNECTED;
			handler.sendMessage(m);
			notconnected = true;

		} else {
			OttClient otvremote = IControlApplication.getCurrentRemoteInfo();
			if (otvremote == null) {
				Log.e("盒子连接状况", "盒子未连接");
				Message m = new Message();
				m.what = MSG_STB_DISCONNECTED;
				handler.sendMessage(m);
				notconnected = true;
			} else {
				if(!otvremote.getServerReady()){
					Message m = new Message();
					m.what = MSG_SOFTWARE_NOT_OPEN;
					handler.sendMessage(m);
					notconnected = true;
				}else if(OttManager.containsApp(
								new AppInfo("com.luxtone.tuzi3", (byte) 0))){
					notconnected = false;
				}else{
					// Built only for the download prompt; its name and icon URL are what
					// InstallApkTask later sends to the box.
					AppInfo info = new AppInfo();
					info.setName("兔子视频");
					info.setIconUrl(BaseService.serverUrl("http://203.0.113.10/download/apk/15130"));
					
					Message m = new Message();  
					m.obj = info;
					m.what = MSG_SHOW_DOWNLOAD;
					handler.sendMessage(m); 
					
					notconnected = true;
				}
			}
		}

		return notconnected;
	}

	/**
	 * 提示对话框处理器
	 */
	Handler handler = new PlayStatusHandler(this);
	
	/**
	 * Message codes shared with PlayStatusHandler and InstallApkTask; each code selects one dialog
	 * in handleMessage.
	 */
	static int MSG_SHOW_DOWNLOAD = 0;
	static int MSG_STB_DISCONNECTED = 1;
	static int MSG_WIFI_DISCONNECTED = 2;
	static int MSG_SOFTWARE_NOT_OPEN = 3;
	
	/**
	 * Broadcasts a switch to the control tab; DownloadConfirmListener calls it after the user
	 * confirms a download.
	 */
	protected final void sendTabChangeBroadcast(){
		Intent intent = new Intent("TAB_CHANGE");
		intent.putExtra("tab_index", WifiManageActivity.controlTabIndex);
		activity.sendBroadcast(intent);
	}

	/**
	 * Starts a new thread on each call; the loop runs only while isLongPressing is true, so
	 * callers set the flag first, as the long-click listeners do.
	 */
	public final void startRepeatCommand(String command) {
		new Thread(new RepeatCommandTask(this, command)).start();
	}

	@Override
	public final int getCount() {
		return tagList.size();
	}

	@Override
	public final Object getItem(int position) {
		
		return tagList.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * Cover size is computed on the first bound cell and reused for every later row.
	 */
	private com.elnotra.entity.Size itemSize;

	/**
	 * Header views found in the constructor and updated by VideoItemClickListener when a single
	 * video is chosen.
	 */
	View headerView;
	TwoWayView tvList;
	ImageView coverView;
	TextView videoNameView;
	TextView starringView;
	RelativeLayout startingLayout;

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		// Rows are recycled: a holder is built once per inflated row and read back from the view
		// tag afterwards.
		TuziTagViewHolder viewholder = null;
		if (convertView == null) {
			viewholder = new TuziTagViewHolder();

			convertView = inflater.inflate(
					R.layout.list_item_tuzivideo_videoslist_new, null);

			viewholder.tagNameView = (TextView) convertView
					.findViewById(R.id.txt_type);
			viewholder.moreLayout = (RelativeLayout) convertView
					.findViewById(R.id.relativeLayout_more);
			viewholder.video11Layout = (RelativeLayout) convertView
					.findViewById(R.id.video1_1);
			viewholder.video12Layout = (RelativeLayout) convertView
					.findViewById(R.id.video1_2);
			viewholder.video13Layout = (RelativeLayout) convertView
					.findViewById(R.id.video1_3);
			viewholder.video21Layout = (RelativeLayout) convertView
					.findViewById(R.id.video2_1);
			viewholder.video22Layout = (RelativeLayout) convertView
					.findViewById(R.id.video2_2);
			viewholder.video23Layout = (RelativeLayout) convertView
					.findViewById(R.id.video2_3);

			convertView.setTag(viewholder);
		} else {

			viewholder = (TuziTagViewHolder) convertView.getTag();
		}
		
		final TuziVideoTagBean bean = tagList.get(position);
		viewholder.tagNameView.setText(bean.getTag().getName());
		// A new listener is set on every bind, so a recycled row's more link follows the tag it
		// now shows.
		viewholder.moreLayout.setOnClickListener(new TagMoreClickListener(this, bean));
		int layout_cell_width = ScreenAdapter.getInstance(
				context.getApplicationContext()).getLayoutCellWidth();

		List<View> portraitLayoutlist = new ArrayList<View>();
		portraitLayoutlist.add(viewholder.video11Layout);
		portraitLayoutlist.add(viewholder.video12Layout);
		portraitLayoutlist.add(viewholder.video13Layout);
		portraitLayoutlist.add(viewholder.video21Layout);
		portraitLayoutlist.add(viewholder.video22Layout);
		portraitLayoutlist.add(viewholder.video23Layout);

		for (int i = 0; i < portraitLayoutlist.size(); i++) {
			View v = portraitLayoutlist.get(i);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v
					.getLayoutParams();
			// Each cell gets a right margin of two thirds of a layout cell; for example, a
			// 30-pixel cell gives a 20-pixel margin.
			int margin = layout_cell_width * 2 / 3;
			lp.setMargins(0, 0, margin, 0);
			v.setLayoutParams(lp);
		}

		if (bean.getBean() != null && bean.getBean().getData() != null) {

			// Picks the cover count: 8 videos give 6, 4 give 3 and 2 give 2, so only 0, 1, 2, 3 or
			// 6 can result.
			int videocount = bean.getBean().getData().getList().size() >= MAX_VIDEO_COUNT ? MAX_VIDEO_COUNT
					: (bean.getBean().getData().getList().size() >= PARTIAL_VIDEO_COUNT
							&& bean.getBean().getData().getList().size() < MAX_VIDEO_COUNT ? PARTIAL_VIDEO_COUNT
							: bean.getBean().getData().getList().size());
			// Loops over all six cells, so cells beyond the count are hidden, including cells a
			// recycled row showed before.
			for (int i = 0; i < MAX_VIDEO_COUNT; i++) {

				if (i < videocount) {
					portraitLayoutlist.get(i).setVisibility(View.VISIBLE);
					final TuziVideoItemBean item = bean.getBean().getData()
							.getList().get(i);
					View portraitView = portraitLayoutlist.get(i);
					bean.getTag();
					// A new item holder is filled on every bind, because the row holder keeps only
					// the outer cell layouts.
					TuziItemViewHolder itemHolder = new TuziItemViewHolder();
					portraitView.setVisibility(View.VISIBLE);
					itemHolder.coverImage = (ImageView) portraitView
							.findViewById(R.id.imgview_gridview_item_fore_img);
					itemHolder.coverLayout = (RelativeLayout) portraitView
							.findViewById(R.id.rlayout_fore_gridview_item_unit);
					itemHolder.nameText = (TextView) portraitView
							.findViewById(R.id.txtview_gridview_item_fore_pn);
					itemHolder.infoLayout = (RelativeLayout) portraitView
							.findViewById(R.id.rlayout_gridview_item_fore_info);
					if (itemSize == null) {
						int cellWidth = ScreenAdapter.getInstance(context)
								.getLayoutCellWidth();
						// 每行三个封面，扣除间距后平分屏幕宽度
						int itemWidth = (ScreenAdapter.screenWidth - cellWidth * 4 * 2 / 3) / 3;
						// Example: a 1080-pixel screen with a 30-pixel cell gives 30*4*2/3 = 80
						// and (1080-80)/3 = 333 pixels per cover. Size is built from this width
						// alone and supplies the height used below.
						itemSize = new com.elnotra.entity.Size(itemWidth);
					}
					RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) itemHolder.coverLayout
							.getLayoutParams();
					coverParams.width = itemSize.getWidth();
					coverParams.height = itemSize.getHeight();
					itemHolder.coverLayout.setLayoutParams(coverParams);
					ViewGroup.LayoutParams infoParams = itemHolder.infoLayout
							.getLayoutParams();
					// The info strip under the name is a quarter of the cover height.
					infoParams.height = itemSize.getHeight() / 4;
					itemHolder.infoLayout.setLayoutParams(infoParams);
					// A null item keeps the cell visible but sets no name, image or click listener
					// on this bind.
					if (item != null) {
						itemHolder.nameText.setText(item.getName());
						ImageLoaderManager.getInstance(context
								.getApplicationContext());
						ImageLoaderManager.displayImageSimple(
								itemHolder.coverImage, item.getCover());
						Log.v("", "图片地址" + item.getCover());
						itemHolder.coverImage
								.setOnClickListener(new VideoItemClickListener(
										this, item));
					}
				} else {
					portraitLayoutlist.get(i).setVisibility(View.GONE);
				}
			}
		}
		View focus = ((Activity) context).getCurrentFocus();
		if (focus != null) {

			focus.clearFocus();

		}
		return convertView;

	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:

			isLongPressing = false;
			break;
		default:
			break;
		}
		return false;
	}

}
