/*
 * Lists TV programs or channels through TvProgramListAdapter. Its left button closes the screen,
 * and its right area goes to TvProgramFocusListener. saveChannels stores the room config held in
 * channelNums for the current remote scene, then closes the activity.
 */
package com.ixtetro.icontrol;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.RemoteStateManager;
import com.ixtetro.icontrol.entity.remote.RemoteScene;
import com.ixtetro.icontrol.tv.entity.RoomConfig;

public class TvProgramActivity extends Activity {

	private RelativeLayout leftLayout;
	RelativeLayout rightLayout;
	private ListView tvProgramList;
	private ImageButton rightButton;
	private TextView titleView;
	private TvProgramListAdapter adapter;
	/**
	 * Package-visible and never assigned in this class; saveChannels does nothing while it is
	 * null.
	 */
	RoomConfig channelNums;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_tv_list);
		tvProgramList = (ListView) findViewById(R.id.lv_tvchannel);
		titleView = (TextView) findViewById(R.id.txtview_title);
		leftLayout = (RelativeLayout) findViewById(R.id.rlayout_left_btn);
		rightLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightButton = (ImageButton) findViewById(R.id.imgbtn_right);
		titleView.setText("节目单");
		leftLayout.setOnClickListener(new TvProgramCloseListener(this));
		adapter = new TvProgramListAdapter(this);
		tvProgramList.setAdapter(adapter);
		rightLayout.setOnClickListener(new TvProgramFocusListener(this));
	}

	/**
	 * Works through adapter.activity rather than this. It marks the config enabled and names it
	 * after the current scene. It fills empty channel numbers from the adapter, then saves the
	 * config, enables it and finishes. If channelNums is null, nothing is saved and the activity
	 * stays open.
	 */
	protected final void saveChannels() {
		TvProgramListAdapter adapter = this.adapter;
		if (adapter.activity.channelNums != null) {
			adapter.activity.channelNums.setEnable(true);
			RemoteScene scene = RemoteStateManager.getInstance().getCurrentScene();
			adapter.activity.channelNums.setConfig_name(scene.getName());
			// fall back to the adapter's channel numbers when the config has none
			if (adapter.activity.channelNums.getChannelNums() == null
					|| adapter.activity.channelNums.getChannelNums().size() == 0) {
				adapter.activity.channelNums.setChannelNums(adapter.channelNums);
			}
			// The config is saved first and then enabled, on the same object.
			DatabaseManager.getInstance().saveRoomConfig(adapter.activity.channelNums);
			DatabaseManager.getInstance().enableRoomConfig(adapter.activity.channelNums);
			adapter.activity.finish();
		}
	}

}
