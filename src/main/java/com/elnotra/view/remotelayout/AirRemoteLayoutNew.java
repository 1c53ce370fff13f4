/*
 * Builds an editable key layout for an air-conditioner style remote. It stacks a dashboard, preset
 * AirControlKey views, a small state panel and custom DraggableKeyViews inside a scrolling
 * RelativeLayout, choosing them from the layout rows (keyInfos) loaded in the constructor.
 * setLayoutMode switches drag editing on or off. While editing, removeKeyView, onKeyMoved and
 * moveKeyIntoRemoteLayout shuffle views between the live lists and the removed, hidden and new
 * lists. saveRelayout then rebuilds keyInfos and persists it, while cancelRelayout uses those same
 * lists to undo the edit session. initOverlay lays dimmed info views over the screen, and
 * refreshControllerName removes them again.
 */
package com.elnotra.view.remotelayout;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences.Editor;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.FloatView;
import com.elnotra.database.DatabaseManager;
import com.elnotra.util.PrefsProvider;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.view.MyScrollView;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.RemoteChecks;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AirRemoteLayoutNew extends RemoteLayout implements KeyMoveListener {
	/**
	 * Preset key views currently on screen. Each one is registered as a listener of every other
	 * view and of the dashboard.
	 */
	List<AirKeyView> keyViews = new ArrayList<>();
	/**
	 * Preset views deleted during the current edit session, kept so that cancelRelayout or a later
	 * drop of the same key type can bring them back. saveRelayout clears it.
	 */
	private List<AirKeyView> removedKeyViews = new ArrayList<>();

	/**
	 * Custom key views that survived the last save.
	 */
	private List<DraggableKeyView> customViews = new ArrayList<>();
	/**
	 * Custom views added since the last save. saveRelayout moves them into customViews, and
	 * cancelRelayout discards them.
	 */
	private List<DraggableKeyView> newCustomViews = new ArrayList<>();
	/**
	 * Saved custom views deleted in this session, held so they can be restored.
	 */
	private List<DraggableKeyView> hiddenCustomViews = new ArrayList<>();

	/**
	 * Views placed on this layout and on rootLayout by initOverlay, tracked so
	 * refreshControllerName can remove exactly those.
	 */
	private List<View> addedViews = new ArrayList<>();
	private List<View> rootViews = new ArrayList<>();
	DashBoard dashBoard;
	/**
	 * Only the constructor sets this flag, when the remote fails isUsableRemote and a temp_up key
	 * has fewer than 30 infrared entries.
	 */
	boolean hasWeakTempUp = false;
	/**
	 * Looked up once, on the first setLayoutMode call. It is handed to every view as the target
	 * that keys are dragged onto to delete them.
	 */
	private AirKeyView customKeyView = null;

	NewAirLittleStateLayout littleStateLayout;

	private BroadcastReceiver refreshReceiver = new RefreshScreenReceiver(this);
	private FloatView floatView;
	private boolean voiceSetting;
	private RelativeLayout rootLayout;
	Context context2;
	Remote remote2;
	private LayoutMode mode;
	private Handler handler;
	/**
	 * Saved layout rows. An empty list means no layout is stored, so display and
	 * findDeleteKeyGroup then show every preset key.
	 */
	private List<RemoteKeyInfo> keyInfos;
	/**
	 * Rows appended during the current edit, so that cancelRelayout can strip them out of keyInfos
	 * again.
	 */
	private List<RemoteKeyInfo> addedKeyInfos = new ArrayList<>();
	private MyScrollView scrollView;
	private RelativeLayout contentLayout;
	private NewAirLittleStateLayoutInfo littleStateInfo;

	public AirRemoteLayoutNew(Context context, Remote remote, Handler handler, RelativeLayout rootLayout, FloatView floatView) {
		super(context, remote, handler);

		this.remote2 = remote;
		this.handler = handler;
		this.context2 = context;
		this.rootLayout = rootLayout;
		this.floatView = floatView;
		this.mode = LayoutMode.NORMAL;

		IntentFilter intenfilter = new IntentFilter();
		intenfilter.addAction("action_air_remote_state_refrash_screen");
		// Registered with the local broadcast manager; destroy must unregister it, or the manager
		// keeps this layout reachable.
		LocalBroadcastManager.getInstance(this.context).registerReceiver(refreshReceiver, intenfilter);

		DatabaseManager mgr = DatabaseManager.getInstance();
		this.keyInfos = mgr.getFanLayout(remote.getId());

		// The weak-temperature check runs only for remotes that RemoteChecks reports as not
		// usable.
		if (!RemoteChecks.isUsableRemote(remote)) {
			for (RemoteKey key : remote.getKeys()) {
				if (key.getKeyType() == KeyType.temp_up && key.getInfrareds() != null && key.getInfrareds().size() < 30) {
					hasWeakTempUp = true;
				}
			}
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		scrollView = (MyScrollView) inflater.inflate(R.layout.new_air_content, null);
		contentLayout = (RelativeLayout) scrollView.findViewById(R.id.rlLayout);

		addView(scrollView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


	}

	@Override
	public void display() {
		Logger.e("RemoteLayout", "AirRemoteLayout...............display");
		super.display();
		LayoutInflater inflater = LayoutInflater.from(context2);
		View bar = inflater.inflate(R.layout.new_air_content, null);
		contentLayout.addView(bar);

		if (dashBoard == null) {
			dashBoard = new DashBoard(getContext(), remote2);
			dashBoard.setScrollView(scrollView);
		}
		dashBoard.setListener(new AirStateListener(this));

		contentLayout.addView(dashBoard);

		// Views are built only on the first display. Later calls re-add the existing views, so
		// their listener wiring and positions carry over.
		if (keyViews.size() == 0) {
			boolean hasAirWindDirect = false;
			boolean found;
			for (RemoteKey remoteKey : remote2.getKeys()) {
				if (remoteKey.getKeyType() == KeyType.air_wind_direct) {
					hasAirWindDirect = true;
				}
			}
			for (AirControlKey item : AirControlKey.values()) {
				found = false;
				// For example, if keyInfos holds only power and mode rows, only those two preset
				// keys plus CUSTOM are created. If it is empty, every preset key is created.
				if (keyInfos.size() > 0) {
					for (RemoteKeyInfo keyInfo : keyInfos) {
						if (keyInfo.getKeyType() == item.getKeyType()) {
							found = true;
							break;
						}
					}
				} else {
					found = true;
				}
				if (found || item == AirControlKey.CUSTOM) {
					// The two direction keys are mutually exclusive. With an air_wind_direct key,
					// DIRECTION_VERTICAL is skipped; without one, WIND_DERECTION is skipped.
					if ((hasAirWindDirect && item == AirControlKey.DIRECTION_VERTICAL) || (!hasAirWindDirect && item == AirControlKey.WIND_DERECTION)) {
						continue;
					}
					AirKeyView keyView = new AirKeyView(context, item, remote2,
							handler, keyInfos, this, false);
					if (item == AirControlKey.CUSTOM) {
						keyView.setId(123);
					}
					this.keyViews.add(keyView);
					contentLayout.addView(keyView);
				}
			}
			// Every view listens to every view, itself included, and to the dashboard, so n views
			// make n×n + n registrations.
			for (AirKeyView keyView : this.keyViews) {
				for (AirKeyView keyView2 : this.keyViews) {
					keyView.addListener(keyView2);
				}
				keyView.addListener(dashBoard);
			}
		} else {
			for (AirKeyView keyView : this.keyViews) {
				contentLayout.addView(keyView);
			}
		}

		if (littleStateLayout == null) {
			littleStateLayout = new NewAirLittleStateLayout(getContext(), remote2);
			contentLayout.addView(littleStateLayout);
		}

		// Rows whose type matches no AirControlKey are shown as DraggableKeyViews built from the
		// row's label.
		for (RemoteKeyInfo keyInfo : keyInfos) {
			boolean found = false;
			for (AirControlKey item : AirControlKey.values()) {
				if (keyInfo.getKeyType() == item.getKeyType()) {
					found = true;
					break;
				}
			}
			if (!found) {
				DraggableKeyView customView = new DraggableKeyView(context2, keyInfo.getLabel(), remote2, keyInfos, this, false);
				customViews.add(customView);
				contentLayout.addView(customView);
			}
		}
		Logger.log("RemoteLayout", "AirRemoteLayout...............display.....完成 ");
	}

	@Override
	public void setLayoutMode(LayoutMode mode) {
		this.mode = mode;
		// The cached custom view is reused afterwards, so a CUSTOM view added later is not picked
		// up.
		if (customKeyView == null) {
			customKeyView = null;
			for (AirKeyView item : this.keyViews) {
				if (item.getKeyType() == KeyType.Custom) {
					customKeyView = item;
					break;
				}
			}
		}
		// Margins and the movable area are computed lazily. moveableArea supplies the four bounds
		// that every enableDrag and startDrag call receives in the same order.
		if (this.margins == null) {
			margins = new GridInsets();
		}
		if (this.moveableArea == null) {
			this.moveableArea = countMoveableAreaWithoutNav();
		}
		if (mode == LayoutMode.EDIT) {
			// rootLayout stays hidden for the whole edit session and is shown again when any other
			// mode is set.
			rootLayout.setVisibility(View.GONE);
			for (AirKeyView item : keyViews) {
				item.setDeleteKeyGroup(customKeyView);
				item.enableDrag(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);

			}
			for (DraggableKeyView draggableKeyView : customViews) {
				draggableKeyView.setDragCallback(customKeyView);
				draggableKeyView.startDrag(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
			}
		} else {
			rootLayout.setVisibility(View.VISIBLE);
			for (AirKeyView item : keyViews) {
				item.refresh();
			}
			for (DraggableKeyView draggableKeyView : customViews) {
				draggableKeyView.refreshTouchListener();
			}
			for (DraggableKeyView draggableKeyView : newCustomViews) {
				draggableKeyView.refreshTouchListener();
			}
		}
		// Forces onDraw, which draws the grid only in EDIT mode.
		postInvalidate();
	}

	@Override
	public void onKeyMoved(DraggableKeyView newKeyView) {
		newKeyView.setPositions(null);

		if (!newKeyView.isLocked())
			hiddenCustomViews.add(newKeyView);

		customViews.remove(newKeyView);
		newCustomViews.remove(newKeyView);

		contentLayout.removeView(newKeyView);
	}

	public final void removeKeyView(AirKeyView keyView) {

		keyView.setPositions(null);

		// A view reporting isResetPositions is one that cancelRelayout drops anyway, so it is not
		// kept for restoring.
		if (!keyView.isResetPositions())
			removedKeyViews.add(keyView);

		keyViews.remove(keyView);
		contentLayout.removeView(keyView);
	}

	@Override
	public void moveKeyIntoRemoteLayout(RemoteKey key, MotionEvent event) {

		boolean found = false;
		boolean restored = false;
		// No break follows a match, so the rest of the preset list is still scanned after the key
		// is placed.
		for (AirControlKey item : AirControlKey.values()) {
			if (key.getKeyType() == item.getKeyType()) {
				AirKeyView keyView = null;
				restored = false;
				for (AirKeyView removedKeyView : removedKeyViews) {
					if (removedKeyView.getKeyType() == key.getKeyType()) {
						keyView = removedKeyView;
						restored = true;
						break;
					}
				}
				if (restored) {
					removedKeyViews.remove(keyView);
					keyViews.add(keyView);
					keyView.restorePosition();
					int index = contentLayout.getChildCount();
					// Inserting at the current child count puts the view on top of its siblings.
					contentLayout.addView(keyView, index);
				} else {
					// Per the argument order used in saveRelayout, this places the new key at row
					// 1, column 10, with size 4.
					RemoteKeyInfo keyInfo = new RemoteKeyInfo(key.getKeyType(),
							1, 10, 4, key.getId());
					keyInfos.add(keyInfo);
					addedKeyInfos.add(keyInfo);
					KeyPosition position = new KeyPosition();
					List<KeyPosition> positions = new ArrayList<>();
					positions.add(position);
					keyView = new AirKeyView(context, item, remote2, handler, keyInfos, this, true);
					keyView.setPositions(positions);
					keyViews.add(keyView);
					// The new view is already in keyViews, so it is linked both ways with every
					// existing view and once with itself.
					for (AirKeyView keyView2 : this.keyViews) {
						keyView.addListener(keyView2);
						keyView2.addListener(keyView);
					}
					keyView.addListener(dashBoard);
					int index = contentLayout.getChildCount();
					contentLayout.addView(keyView, index);
				}
				if (this.mode == LayoutMode.EDIT) {
					if (this.margins == null) {
						margins = new GridInsets();
					}
					if (this.moveableArea == null) {
						this.moveableArea = countMoveableAreaWithoutNav();
					}
					keyView.setDeleteKeyGroup(customKeyView);
					keyView.enableDrag(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
				}
				found = true;
			}
		}
		// Reached only when the key type matches no preset key.
		if (!found) {
			DraggableKeyView customView = null;
			restored = false;
			for (DraggableKeyView item : hiddenCustomViews) {
				if (item.getKeyType() == key.getKeyType()) {
					customView = item;
					restored = true;
					break;
				}
			}
			if (restored) {
				hiddenCustomViews.remove(customView);
				customViews.add(customView);
				customView.restorePosition();
				int index = contentLayout.getChildCount();
				contentLayout.addView(customView, index);
			} else {
				RemoteKeyInfo keyInfo = new RemoteKeyInfo(key.getKeyType(),
						1, 10, 4, key.getId());
				keyInfos.add(keyInfo);
				addedKeyInfos.add(keyInfo);
				KeyPosition position = new KeyPosition();
				List<KeyPosition> positions = new ArrayList<>();
				positions.add(position);
				customView = new DraggableKeyView(context2, key.getId(), remote2, keyInfos, this, true);
				customView.setPositions(positions);
				newCustomViews.add(customView);
				int index = contentLayout.getChildCount();
				contentLayout.addView(customView, index);
			}
			if (this.mode == LayoutMode.EDIT) {
				if (this.margins == null) {
					margins = new GridInsets();
				}
				if (this.moveableArea == null) {
					this.moveableArea = countMoveableAreaWithoutNav();
				}
				customView.setDragCallback(customKeyView);
				customView.startDrag(moveableArea[0], moveableArea[1], moveableArea[2], moveableArea[3]);
			}
		}

	}

	@Override
	public void destroy() {
		LocalBroadcastManager.getInstance(context).unregisterReceiver(refreshReceiver);
		for (AirKeyView keyView : keyViews) {
			// Each live preset view is told to stop before the base class tears down.
			keyView.doNothing();
		}
		System.gc();
		super.destroy();
	}

	@Override
	protected synchronized void layoutScreen(int type) {
		LayoutInflater inflaterDl = LayoutInflater.from(context);
		View lo = inflaterDl.inflate(R.layout.layout_supper_btn, null);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.width = LayoutParams.WRAP_CONTENT;
		layoutParams.height = LayoutParams.WRAP_CONTENT;
		layoutParams.rightMargin = ScreenAdapter.dpToPx(context, 5.0F);
		lo.setLayoutParams(layoutParams);
		lo.setOnClickListener(new AdvanceSetClickListener2(this));
		TextView txtview = (TextView) lo.findViewById(R.id.txtview_supper_btn_notice);
		txtview.setText(R.string.jump_txt_air);

		SkinStyle style = SkinStyle.fromCode(remote2.getStyle());
		applyStyleToButton(lo, txtview, style);
		addView(lo);


		PrefsProvider provider = PrefsProvider.getInstance();
		int advanceFlag = provider.getStateVariablePrefs().getInt("vaiable_first_enter_air", 0);
		Editor editor = provider.getStateVariablePrefs().edit();
		editor.putInt("vaiable_first_enter_air", advanceFlag + 1);
		editor.commit();
		if (advanceFlag == 0) {
			initOverlay();
		}
	}

	@Override
	public void saveRelayout() {
		AirKeyView item;
		Iterator<?> iterator = keyViews.iterator();
		while (iterator.hasNext()) {
			item = (AirKeyView) iterator.next();
			item.disableReset();
			for (AirKeyView removedKeyView : removedKeyViews) {
				item.removeListener(removedKeyView);
			}
		}

		// This is the same list object passed to every key view constructor, so it is emptied and
		// refilled in place rather than replaced.
		keyInfos.clear();
		addedKeyInfos.clear();
		removedKeyViews.clear();
		hiddenCustomViews.clear();
		for (AirKeyView keyView : keyViews) {
			// Views without a key id are left out of the saved layout.
			if (keyView.getKeyId() == null)
				continue;
			keyInfos.add(new RemoteKeyInfo(keyView.getKeyType(), keyView.getKeyLocation().getRow(),
					keyView.getKeyLocation().getColumn(), keyView.getKeyLocation().getSize(),
					keyView.getKeyId()));
		}

		// Unlocking here means a later deletion of these views hides them instead of discarding
		// them.
		for (DraggableKeyView dView : newCustomViews) {
			dView.unlock();
			customViews.add(dView);
		}
		newCustomViews.clear();


		for (DraggableKeyView keyView : customViews) {
			if (keyView.getKeyId() == null)
				continue;
			keyInfos.add(new RemoteKeyInfo(keyView.getKeyType(), keyView.getGridPosition().getRow(),
					keyView.getGridPosition().getColumn(), keyView.getGridPosition().getSize(),
					keyView.getKeyId()));
		}

		DatabaseManager.getInstance().saveDiyRemoteWithUpload(remote2);
		DatabaseManager.getInstance().saveFanLayout(remote2.getId(), keyInfos);
	}

	@Override
	public void cancelRelayout() {
		List<AirKeyView> resetKeyViews = new ArrayList<AirKeyView>();
		Iterator<?> iterator = keyViews.iterator();
		while (iterator.hasNext()) {
			AirKeyView keyView = (AirKeyView) iterator.next();
			keyView.restorePosition();
			if (keyView.isResetPositions()) {
				resetKeyViews.add(keyView);
				contentLayout.removeView(keyView);
			}
		}
		keyViews.removeAll(resetKeyViews);

		for (AirKeyView keyView : removedKeyViews) {
			contentLayout.addView(keyView, 0);
			keyView.restorePosition();
			keyViews.add(keyView);
		}
		removedKeyViews.clear();

		for (DraggableKeyView customKeyView : customViews) {
			customKeyView.restorePosition();
		}
		for (DraggableKeyView keyView : hiddenCustomViews) {
			contentLayout.addView(keyView, 0);
			keyView.restorePosition();
			customViews.add(keyView);
		}
		for (DraggableKeyView keyView : newCustomViews) {
			keyView.restorePosition();
			contentLayout.removeView(keyView);
		}
		newCustomViews.clear();
		hiddenCustomViews.clear();
		// removeAll relies on RemoteKeyInfo equality to find the appended rows.
		keyInfos.removeAll(addedKeyInfos);
		addedKeyInfos.clear();
	}

	public void initLayout() {
		initOverlay();
	}

	@Override
	public LayoutMode getRemoteLayoutMode() {
		return mode;
	}

	/**
	 * Reverses initOverlay. It removes the tracked overlay views, writes the voice setting saved
	 * by initOverlay back to preferences, and shows the float view again if that setting was on.
	 */
	public void refreshControllerName() {
		for (View rootView : rootViews) {
			rootLayout.removeView(rootView);
		}
		rootViews.clear();
		for (View addedView : addedViews) {
			removeView(addedView);
		}
		addedViews.clear();
		PrefsProvider provider = PrefsProvider.getInstance();
		Editor editor = provider.getStateVariablePrefs().edit();
		editor.putBoolean("vaiable_voice_setting", voiceSetting);
		editor.commit();
		if (floatView != null && this.voiceSetting) {
			floatView.show();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mode == LayoutMode.EDIT) {

			if (this.margins == null) {
				margins = new GridInsets();
			}
			// The grid is drawn before super.onDraw, so it lies under the view's own content.
			GridBackgroundDrawer
					.getInstance()
					.drawGrid(canvas, remote2, this.margins,
							this.columnCount, this.rowCount);
		}
		super.onDraw(canvas);
	}

	private void addKeyView(View keyView) {
		addedViews.add(keyView);
		addView(keyView);
	}

	private void addRootView(View rootView) {
		rootViews.add(rootView);
		rootLayout.addView(rootView);
	}

	/**
	 * 初始化悬浮窗口
	 */
	private void initOverlay() {

		// The current voice setting, default true, is kept in the field and the preference is
		// forced to false while the overlay is up. refreshControllerName later writes the kept
		// value back.
		PrefsProvider provider = PrefsProvider.getInstance();
		voiceSetting = provider.getStateVariablePrefs().getBoolean("vaiable_voice_setting", true);
		provider.getStateVariablePrefs().edit().putBoolean("vaiable_voice_setting", false).commit();

		if (floatView != null) {
			floatView.hide();
		}

		// The dimming layer and back image go on rootLayout only when one was supplied. The
		// dimming layer on this layout is added regardless.
		if (rootLayout != null) {
			View ball = new View(context2);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
				ball.setBackground(new ColorDrawable(0xCE000000));
			} else {
				ball.setBackgroundDrawable(new ColorDrawable(0xCE000000));
			}

			ball.setLayoutParams(layoutParams);
			addRootView(ball);
			ball.setOnTouchListener(new ScreenTouchListener(this));

			ScreenAdapter screen = ScreenAdapter.getInstance(getContext());
			int gridSize = screen.getLayoutCellWidth();

			ImageView backImageView = new ImageView(context2);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(gridSize * 2, gridSize * 2);
			params.leftMargin = (int) (gridSize * 0.5);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			backImageView.setLayoutParams(params);
			backImageView.setImageDrawable(context2.getResources().getDrawable(R.drawable.air_title_back));
			addRootView(backImageView);
		}

		View containerView = new View(context2);
		RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
			containerView.setBackground(new ColorDrawable(0xCE000000));
		} else {
			containerView.setBackgroundDrawable(new ColorDrawable(0xCE000000));
		}

		containerView.setLayoutParams(containerParams);
		addKeyView(containerView);

		containerView.setOnTouchListener(new ContainerTouchListener(this));

		findDeleteKeyGroup();

		// State and dashboard info panels are added only while the remote's power state is
		// anything other than POWER_OFF.
		if (RemoteStateManager.getInstance().getAirState(remote2).getPower() != com.ixtetro.icontrol.entity.remote.air.PowerMode.POWER_OFF) {

			if (littleStateLayout == null) {
				littleStateLayout = new NewAirLittleStateLayout(getContext(), remote2);
				contentLayout.addView(littleStateLayout);
			}


			littleStateInfo = new NewAirLittleStateLayoutInfo(getContext(), remote2, littleStateLayout.getStates());
			addKeyView(littleStateInfo);

			DashBoardInfo dashBoardInfo = new DashBoardInfo(context2, remote2);
			addKeyView(dashBoardInfo);
		}
	}

	/**
	 * Uses the same key selection as display, but adds read-only AirKeyInfoViews to the overlay.
	 * Unlike display, CUSTOM is added only if keyInfos lists it or keyInfos is empty.
	 */
	private void findDeleteKeyGroup() {
		boolean found;
		boolean hasAirWindDirect = false;

		for (RemoteKey remoteKey : remote2.getKeys()) {
			if (remoteKey.getKeyType() == KeyType.air_wind_direct) {
				hasAirWindDirect = true;
			}
		}
		for (AirControlKey item : AirControlKey.values()) {
			found = false;
			if (keyInfos.size() > 0) {
				for (RemoteKeyInfo keyInfo : keyInfos) {
					if (keyInfo.getKeyType() == item.getKeyType()) {
						found = true;
						break;
					}
				}
			} else {
				found = true;
			}
			if (found) {
				AirKeyInfoView keyView;
				if (hasAirWindDirect && item == AirControlKey.DIRECTION_VERTICAL) {
					continue;
				} else if (hasAirWindDirect && item == AirControlKey.DIRECTION_HORIZON) {
					keyView = new AirKeyInfoView(context,
							item, remote2, keyInfos);
				} else if (!hasAirWindDirect && item == AirControlKey.WIND_DERECTION) {

					continue;
				} else {
					keyView = new AirKeyInfoView(context, item, remote2, keyInfos);
					if (item == AirControlKey.CUSTOM) {
						keyView.setId(123);
					}
				}
				addKeyView(keyView);
			}
		}
	}

}
