/*
 * Shows the key layout of one remote, looked up by the remoteId extra, drawn by a RemoteLayoutView
 * inside layout_draw. onCreate reads the extras before super.onCreate, shows a toast and finishes
 * when no remote matches, and otherwise calls initView. initView builds a StandardKeySet of key
 * bitmaps and hands the same set to the drawing view. onDestroy recycles every non-null key bitmap
 * in the set's seven key arrays.
 */
package com.elnotra.standardremote;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.IControlBaseActivity;
import com.ixtetro.icontrol.entity.remote.Remote;

public class StandardRemoteInfoActivity extends IControlBaseActivity {

	private TextView titleView;
	private ImageButton leftButton;
	private RelativeLayout rightButtonLayout;
	RelativeLayout drawLayout;
	RemoteLayoutView drawView;
	Remote remote;
	AnimationDrawable animation;
	/**
	 * Passed to drawView so the view can post messages back to this activity.
	 */
	Handler handler = new ConnectAnimationHandler(this);
	private StandardKeySet bitmapCache;
	/**
	 * Defaults to true when the extra is absent.
	 */
	boolean jumpRemote;
	boolean firstDraw = true;
	private boolean fakeType;

	@Override
	protected final void initView() {
		// titleView is looked up in onCreate before initView runs, so it is set here.
		titleView.setText(String.format(getString(R.string.standard_info_title),
				RemoteUtils.getMachineTypeName(remote.getMachine().getMachineType())));
		leftButton = (ImageButton) findViewById(R.id.imgbtn_left);
		leftButton.setOnClickListener(new FinishClickListener2(this));
		rightButtonLayout.setOnClickListener(new InfoBackClickListener(this));
		drawLayout = (RelativeLayout) findViewById(R.id.layout_draw);
		// The same key set is shared with drawView, so recycling it in onDestroy frees the bitmaps
		// the view draws.
		bitmapCache = StandardKeySet.create(this, remote, fakeType);
		drawView = new RemoteLayoutView(this, handler, ScreenAdapter.getInstance(this).screenWidth, ScreenAdapter.getInstance(this).getLayoutCellWidth(), bitmapCache, remote, fakeType);
		RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, ScreenAdapter.getInstance(this).screenWidth * 2);
		drawLayout.addView(drawView, lParams);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The remote is resolved before super.onCreate runs.
		Bundle bundle = getIntent().getExtras();
		String remoteId = bundle.getString("remoteId");
		jumpRemote = bundle.getBoolean("jumpRemote", true);
		fakeType = bundle.getBoolean("fakeType", false);
		remote = RemoteStateManager.getInstance().findRemoteInScenes(remoteId);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_standard_info);
		titleView = (TextView) findViewById(R.id.txtview_title);
		rightButtonLayout = (RelativeLayout) findViewById(R.id.rlayout_right_btn);
		rightButtonLayout.setVisibility(View.VISIBLE);
		// With no remote, initView is skipped and bitmapCache stays null, which onDestroy checks
		// for.
		if (remote == null) {
			Toast.makeText(this, R.string.standard_no_remote, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.v("bitmapmemory", "页面释放");
		if (bitmapCache != null) {
			StandardKeySet keySet = bitmapCache;
			Log.v("bitmapmemory", "释放内存");
			// Each of the seven arrays is walked the same way, skipping empty slots.
			for (int n = 0; n < keySet.powerKeys.length; n++) {
				if (keySet.powerKeys[n] != null) {
					keySet.powerKeys[n].recycleBitmap();
				}
			}
			for (int n = 0; n < keySet.numberKeys.length; n++) {
				if (keySet.numberKeys[n] != null) {
					keySet.numberKeys[n].recycleBitmap();
				}
			}
			for (int n = 0; n < keySet.volumeKeys.length; n++) {
				if (keySet.volumeKeys[n] != null) {
					keySet.volumeKeys[n].recycleBitmap();
				}
			}
			for (int n = 0; n < keySet.channelKeys.length; n++) {
				if (keySet.channelKeys[n] != null) {
					keySet.channelKeys[n].recycleBitmap();
				}
			}
			for (int n = 0; n < keySet.menuKeys.length; n++) {
				if (keySet.menuKeys[n] != null) {
					keySet.menuKeys[n].recycleBitmap();
				}
			}
			for (int n = 0; n < keySet.functionKeys.length; n++) {
				if (keySet.functionKeys[n] != null) {
					keySet.functionKeys[n].recycleBitmap();
				}
			}
			for (int n = 0; n < keySet.extraKeys.length; n++) {
				if (keySet.extraKeys[n] != null) {
					keySet.extraKeys[n].recycleBitmap();
				}
			}
		}
	}
}
