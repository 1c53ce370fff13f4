/*
 * Shows one air-conditioner remote key as an image and switches that image between frames to match
 * the remote's current air state. A touch sends the key through SendHelper or the event handler,
 * then re-reads the state and passes it to every registered listener so the other keys refresh.
 * For layout editing, enableDrag saves the current grid placement and installs a drag listener.
 * restorePosition rolls that placement back, and refresh puts this view back as its own touch
 * listener. KeyHandler and ResetRunnable change frames later on the handler's thread, and the
 * cycling thread started for AUTO modes drives KeyHandler.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.elnotra.entity.GridPosition;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.air.AirState;
import com.ixtetro.icontrol.entity.remote.air.FanLevelMode;
import com.ixtetro.icontrol.entity.remote.air.HorizontalSwingMode;
import com.ixtetro.icontrol.entity.remote.air.PowerMode;
import com.ixtetro.icontrol.entity.remote.air.SwingPositionMode;
import com.ixtetro.icontrol.entity.remote.air.TimeMode;
import com.ixtetro.icontrol.entity.remote.air.VerticalSwingMode;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

public final class AirKeyView extends ImageView implements View.OnTouchListener, DragCallback, KeyPositionListener {
	final AirControlKey keyType;
	
	private Remote remote;

	private Handler eventHandler;

	RemoteKey keyInfo;

	/**
	 * Saved per-key grid placements; applyLayoutParams uses these in preference to the key type's
	 * default bounds.
	 */
	private List<RemoteKeyInfo> keyPositions;

	/**
	 * Created lazily by addListener; onTouch tells each listener when the air state changes.
	 */
	private List<KeyPositionListener> listeners;

	/**
	 * Air state from RemoteStateManager; it is re-read after each press and in reloadKey, so it
	 * can be stale in between.
	 */
	private AirState keyState;

	public boolean animating = false;

	// 当前显示的图片
	private int currentImageRes;

	/**
	 * Created with the no-argument Handler constructor, so it runs messages on the looper of the
	 * thread that built the view.
	 */
	Handler handler = new KeyHandler(this);

	AirRemoteLayoutNew parentLayout;

	/**
	 * Copy of the layout taken in enableDrag, so dragging cannot change the saved values;
	 * restorePosition needs it to be non-null.
	 */
	private RelativeLayout.LayoutParams savedLayoutParams;

	private List<KeyPosition> savedPositions = new ArrayList<KeyPosition>();

	public boolean deleteMode = false;

	/**
	 * Image frames for this key type; frame 0 is the resting or unavailable image, and the other
	 * indexes are chosen by updateFromKey and by message codes.
	 */
	List<Integer> imageResIds = new ArrayList<Integer>();

	// 该按键是否有红外码
	private boolean hasInfrareds = false;

	/**
	 * When true, restorePosition clears the key's positions instead of putting back the saved
	 * list.
	 */
	private boolean resetPositions;

	private Context context;

	/** 消除 */
	private Bitmap trashBitmap;

	/**
	 * Inner area of deleteKeyGroup, inset on every side by 2.5 grid cells.
	 */
	Rect deleteRect;
	AirKeyView deleteKeyGroup;

	/**
	 * Non-null only while an AUTO mode is cycling frames; every path that changes the frame stops
	 * it first, so it cannot overwrite the chosen frame.
	 */
	private CyclingMessageThread autoThread;

	public AirKeyView(Context context, AirControlKey type, Remote remote,  //
			Handler eventHandler, List<RemoteKeyInfo> keyPositions, AirRemoteLayoutNew layout, boolean resetPositions) {
		super(context);
		this.context = context;
		this.parentLayout = layout;
		this.keyType = type;
		this.remote = remote;
		this.eventHandler = eventHandler;
		this.keyPositions = keyPositions;
		this.keyState = RemoteStateManager.getInstance().getAirState(remote);

		// Must run before updateFromKey, because it sets hasInfrareds; initImageResIds must run
		// before the get(0) on the next line.
		loadKeyInfo();
		initImageResIds();
		setImageResId(imageResIds.get(0));
		setBackgroundResource(R.drawable.new_air_base_round);

		applyLayoutParams();
		updateFromKey(keyState);

		this.setOnTouchListener(this);
		// Set after updateFromKey, which does not read it.
		this.resetPositions = resetPositions;

	}

	private void initImageResIds() {
		switch (keyType) {
		case POWER:
			imageResIds.add(R.drawable.new_air_power1);
			break;
		case MODE:
			if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE || Language.detectLanguage() == Language.TRADITIONAL_CHINESE) {
				imageResIds.add(R.drawable.new_air_mode0);
				imageResIds.add(R.drawable.new_air_mode1);
			} else {// 非中文环境使用 mode0/mode1 图标
				imageResIds.add(R.drawable.mode0);
				imageResIds.add(R.drawable.mode1);
			}
			break;
		case WINDAMOUT:
			imageResIds.add(R.drawable.new_air_wind0);
			imageResIds.add(R.drawable.new_air_wind1);
			imageResIds.add(R.drawable.new_air_wind2);
			imageResIds.add(R.drawable.new_air_wind3);
			imageResIds.add(R.drawable.new_air_wind4);
			imageResIds.add(R.drawable.new_air_wind5);
			break;
		case DIRECTION_HORIZON:
			imageResIds.add(R.drawable.new_air_horizon0);
			imageResIds.add(R.drawable.new_air_horizon1);
			imageResIds.add(R.drawable.new_air_horizon2);
			break;
		case DIRECTION_VERTICAL:
			imageResIds.add(R.drawable.new_air_vertical0);
			imageResIds.add(R.drawable.new_air_vertical1);
			imageResIds.add(R.drawable.new_air_vertical2);
			break;
		case WIND_DERECTION:
			imageResIds.add(R.drawable.new_air_direct0);
			imageResIds.add(R.drawable.new_air_direct1);
			imageResIds.add(R.drawable.new_air_direct2);
			imageResIds.add(R.drawable.new_air_direct3);
			break;
		case WARM:
			imageResIds.add(R.drawable.new_air_warm0);
			imageResIds.add(R.drawable.new_air_warm1);
			break;
		case COOL:
			imageResIds.add(R.drawable.new_air_cool0);
			imageResIds.add(R.drawable.new_air_cool1);
			break;
		case TIME:
			imageResIds.add(R.drawable.new_air_clock0);
			imageResIds.add(R.drawable.new_air_clock1);
			imageResIds.add(R.drawable.new_air_clock2);
			break;
		case CUSTOM:
			imageResIds.add(R.drawable.new_air_more0);
			imageResIds.add(R.drawable.new_air_more1);
			break;
		}
	}

	/**
	 * Stops any cycling thread before showing a fixed frame; otherwise the thread's later messages
	 * would replace it.
	 */
	private void showFrame(final int frame) {
		if (autoThread != null) {
			autoThread.running = false;
			autoThread = null;
		}
		setImageResId(imageResIds.get(frame));
	}

	/**
	 * Remembers the resource so onDragEnd and the touch-up path can restore it after a temporary
	 * image is shown.
	 */
	void setImageResId(int imageResId) {
		setImageBitmap(BitmapHelper.getCachedBitmap(imageResId, getContext()));
		currentImageRes = imageResId;
	}

	@SuppressWarnings("incomplete-switch")
	private void updateFromKey(AirState keyState) {
		// A key with no infrared codes always stays on frame 0.
		if (!hasInfrareds) {
			setImageResId(imageResIds.get(0));
			return;
		}
		if (keyType == AirControlKey.TIME) {
			updateTimeImage(keyState);
			return;
		}
		if (keyState.getPower() == PowerMode.POWER_OFF) {
			if (autoThread != null) {
				autoThread.running = false;
				autoThread = null;
			}
			// Posted with no delay, so ResetRunnable picks the resting frame on the handler's
			// thread after the current call returns.
			handler.postDelayed(new ResetRunnable(this), 0);
			return;
		}
		switch (keyType) {
		case POWER:
			break;
		case MODE:
		case WARM:
		case COOL:
		case CUSTOM:
			setImageResId(imageResIds.get(1));
			break;
		case WINDAMOUT:
			FanLevelMode fanLevel = keyState.getWind_amount();
			// Level frames skip the even indexes: level 1, 2 and 3 show frames 1, 3 and 5. AUTO
			// cycles through 5 frames instead.
			switch (fanLevel) {
			case AUTO:
				if (autoThread != null) {
					autoThread.running = false;
					autoThread = null;
				}
				autoThread = new CyclingMessageThread(this, 5);
				autoThread.start();
				break;
			case LEVEL_1:
				showFrame(1);
				break;
			case LEVEL_2:
				showFrame(3);
				break;
			case LEVEL_3:
				showFrame(5);
				break;
			}
			break;
		case DIRECTION_HORIZON:
			if (keyState.getWind_hoz() == HorizontalSwingMode.HOZ_ON) {
				setImageResId(imageResIds.get(2));
			} else {
				setImageResId(imageResIds.get(1));
			}
			break;
		case DIRECTION_VERTICAL:
			if (keyState.getWind_ver() == VerticalSwingMode.VER_ON) {
				setImageResId(imageResIds.get(2));
			} else {
				setImageResId(imageResIds.get(1));
			}
			break;
		case WIND_DERECTION:
			SwingPositionMode hozi = keyState.getWind_direction();
			// No swing position is known, so the resting frame is shown. UP, MIDDLE and DOWN map
			// to frames 1, 2 and 3.
			if (hozi == null) {
				showFrame(0);
				break;
			}
			switch (hozi) {
			case AUTO:
				if (autoThread != null) {
					autoThread.running = false;
					autoThread = null;
				}
				autoThread = new CyclingMessageThread(this, 3);
				autoThread.start();
				break;
			case DOWN:
				showFrame(3);
				break;
			case MIDDLE:
				showFrame(2);
				break;
			case UP:
				showFrame(1);
				break;
			}
			break;
		case TIME:
			updateTimeImage(keyState);
			break;
		}
	}

	private void updateTimeImage(AirState keyState) {
		// Frame 1 means the timer is off, and frame 2 means a time is set.
		if (keyState.getTime() == TimeMode.TIME_OFF) {
			setImageResId(imageResIds.get(1));
		} else {
			setImageResId(imageResIds.get(2));
		}
	}

	public static void doNothing() {
	}

	private void loadKeyInfo() {
		// Custom keys count as usable without a matching RemoteKey, so keyInfo stays null for
		// them. Other types take the first key of the same type, and they count as usable only if
		// that key has infrared data.
		if (remote != null && remote.getKeys() != null) {
			if (keyType.getKeyType() == KeyType.Custom) {
				hasInfrareds = true;
			} else {
				for (RemoteKey key : remote.getKeys()) {
					if (key.getKeyType() == keyType.getKeyType()) {
						this.keyInfo = key;
						if (key.getInfrareds() != null) {
							hasInfrareds = true;
						}
						break;
					}
				}
			}
		} else {
			hasInfrareds = false;
		}
	}

	@SuppressWarnings("deprecation")
	private void applyLayoutParams() {
		ScreenAdapter adapter = ScreenAdapter.getInstance(getContext());
		int cellWidth = adapter.getLayoutCellWidth();

		final GridPosition position = keyType.getBounds();
		GridPosition location = position;
		// Does not stop at the first match, so if several entries share the code, the last one
		// wins.
		for (final RemoteKeyInfo info : keyPositions) {
			if (info.getKeyType().getCode() == keyType.getKeyType().getCode()) {
				location = info.getBounds();
			}
		}
		// Keys are square. With a 40 px cell and bounds of size 4 at row 5, column 2, the key is
		// 160×160 px with leftMargin 80 and topMargin 200.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( //
				cellWidth * location.getSize(), cellWidth * location.getSize());
		params.leftMargin = cellWidth * location.getColumn();
		params.topMargin = cellWidth * location.getRow();
		this.setLayoutParams(params);
	}

	/**
	 * Replaces any drag listener set by enableDrag with this view's own touch handling, then
	 * redraws from the stored state.
	 */
	public final void refresh() {
		setOnTouchListener(null);
		setOnTouchListener(this);
		updateFromKey(keyState);
	}

	public final void enableDrag(int maxRow, int maxColumn, int minRow, int minColumn) {
		// Custom keys are not dragged; they only show their edit frame. Power keys become
		// untouchable during editing.
		if (keyType.getKeyType() == KeyType.Custom) {
			showFrame(1);
			return;
		}
		if (keyType.getKeyType() == KeyType.power) {
			setOnTouchListener(null);
			return;
		}
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		savedLayoutParams = new RelativeLayout.LayoutParams(params.width, params.height);
		savedLayoutParams.leftMargin = params.leftMargin;
		savedLayoutParams.topMargin = params.topMargin;
		if (keyInfo != null) {
			// A new list, so later changes to keyInfo's positions during the drag do not reach the
			// saved copy.
			savedPositions = new ArrayList<KeyPosition>(keyInfo.getPositions());
		}
		this.setOnTouchListener(new ViewDragListener(this, maxRow, maxColumn, minRow, minColumn));
	}

	public final void setDeleteKeyGroup(AirKeyView deleteKeyGroup) {
		if (deleteKeyGroup != null) {
			this.deleteKeyGroup = deleteKeyGroup;
			Logger.debug("AirKeyView", "setDeleteKeyGroup..##############....设置可删除区域"
					+ "........left = " + this.deleteKeyGroup.getLeft() + ",top = " + this.deleteKeyGroup.getTop() + ",right = "
					+ this.deleteKeyGroup.getRight() + ",bottom = " + this.deleteKeyGroup.getBottom());
			ScreenAdapter adapter = ScreenAdapter.getInstance(getContext());
			// Integer math: with a 40 px cell, padding = 40*5/2 = 100 px on each side.
			int padding = adapter.getLayoutCellWidth() * 5 / 2;
			deleteRect = new Rect(this.deleteKeyGroup.getLeft() + padding, this.deleteKeyGroup.getTop() + padding, //
					this.deleteKeyGroup.getRight() - padding, this.deleteKeyGroup.getBottom() - padding);
		}
	}

	public final void addListener(KeyPositionListener listener) {
		if (listeners == null)
			listeners = new ArrayList<KeyPositionListener>();
		this.listeners.add(listener);
	}

	@Override
	public final void onAirStateChanged(AirState state) {
		updateFromKey(state);
	}

	public final void setPositions(List<KeyPosition> positions) {
		if (keyInfo != null) {
			this.keyInfo.setPositions(positions);
		}
	}

	@Override
	public final void setHighlighted(boolean deleteMode) {
		this.deleteMode = deleteMode;
		invalidate();
	}

	/**
	 * Does nothing unless enableDrag saved a layout first.
	 */
	public final void restorePosition() {
		if (savedLayoutParams != null) {
			this.setLayoutParams(savedLayoutParams);
			if (keyInfo != null) {
				if (resetPositions) {
					keyInfo.setPositions(null);
				} else {
					keyInfo.setPositions(savedPositions);
				}
			}
		}
	}

	public final void removeListener(KeyPositionListener listener) {
		if (listeners != null && listeners.contains(listener)) {
			this.listeners.remove(listener);
		}
	}

	public final KeyType getKeyType() {
		return keyType.getKeyType();
	}

	@Override
	public final void onDragEnd() {
		// onDragStart used setImageResource, which leaves currentImageRes unchanged, so this
		// restores the frame shown before the drag.
		setImageResId(currentImageRes);
		setBackgroundResource(R.drawable.new_air_base_round);
	}

	public final void reloadKey() {
		this.keyState = RemoteStateManager.getInstance().getAirState(remote);
		updateFromKey(keyState);
	}

	/**
	 * Converts pixel margins back to grid cells by rounding. A topMargin of 130 with a 40 px cell
	 * gives 3.25, so row 3. The size is always set to 4, whatever the real size is.
	 */
	protected final GridPosition getKeyLocation() {
		ScreenAdapter adapter = ScreenAdapter.getInstance(context);
		int cellWidth = adapter.getLayoutCellWidth();
		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.getLayoutParams();
		int row = Math.round((param.topMargin * 1.0f) / (cellWidth * 1.0f));
		int column = Math.round((param.leftMargin * 1.0f) / (cellWidth * 1.0f));
		GridPosition result = new GridPosition(row, column);
		result.setSize(4);
		return result;
	}

	public final void disableReset() {
		this.resetPositions = false;
	}

	public final boolean isResetPositions() {
		return resetPositions;
	}

	/**
	 * Needs a non-null deleteKeyGroup from setDeleteKeyGroup, as do hideDeleteHighlight and
	 * getBounds.
	 */
	public final void showDeleteHighlight() {
		deleteKeyGroup.setHighlighted(true);
	}

	public final void hideDeleteHighlight() {
		deleteKeyGroup.setHighlighted(false);
	}

	@Override
	public final void onDragStart() {
		setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
	}

	@Override
	public final Rect getBounds() {
		ScreenAdapter adapter = ScreenAdapter.getInstance(getContext());
		int padding = adapter.getLayoutCellWidth() * 5 / 2;
		return new Rect(deleteKeyGroup.getLeft() + padding, deleteKeyGroup.getTop() + padding, //
				deleteKeyGroup.getRight() - padding, deleteKeyGroup.getBottom() - padding);
	}

	public final String getKeyId() {
		return keyInfo != null ? keyInfo.getId() : null;
	}

	/**
	 * One Paint shared by all instances, used only for drawing the trash bitmap.
	 */
	private static Paint bitmapPaint = new Paint();

	@SuppressWarnings("deprecation")
	@Override
	protected final void onDraw(Canvas canvas) {
		// In delete mode the normal image is replaced by a trash bitmap, stretched to the layout
		// size. The bitmap is decoded once and kept for later draws.
		if (deleteMode) {
			if (trashBitmap == null)
				trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
			ViewGroup.LayoutParams parent = this.getLayoutParams();
			Rect target = new Rect(0, 0, parent.width, parent.height);
			if (trashBitmap != null) {
				this.setBackgroundColor(Color.TRANSPARENT);
				canvas.drawBitmap(trashBitmap, null, target, bitmapPaint);
			}
		} else {
			super.onDraw(canvas);
		}
	}

	@SuppressWarnings("incomplete-switch")
	@Override
	public final boolean onTouch(View v, MotionEvent event) {

		// Returning true consumes the touch, so keys without infrared codes swallow input and do
		// nothing.
		if (!hasInfrareds) {
			return true;
		}

		// 关机时只有电源、定时以及编辑模式下的自定义键响应
		if (keyState.getPower() == PowerMode.POWER_OFF) {
			// These empty branches let the touch continue: power, timer, and custom keys in edit
			// mode still respond while the unit is off.
			if (keyType == AirControlKey.POWER) {
			} else if (keyType == AirControlKey.TIME) {
			} else if (keyType == AirControlKey.CUSTOM && parentLayout.getRemoteLayoutMode() == LayoutMode.EDIT) {
			} else {
				return true;
			}
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			invalidate();
			if (VariableManager.getInstance().isVibratable())
				DeviceUtil.vibrate(getContext());
			// Custom and timer presses go to the event handler as messages. The timer message
			// carries the protocol in arg1 and the RemoteKey in the bundle. Every other key is
			// sent directly.
			if (keyType == AirControlKey.CUSTOM) {
				eventHandler.sendMessage(eventHandler.obtainMessage(1111103));
			} else if (keyType == AirControlKey.TIME) {
				Message msg = eventHandler.obtainMessage(1111104, this.keyInfo.getProtocol(), 0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("msg_params_key", this.keyInfo);
				msg.setData(bundle);
				Logger.error("AirKeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);
				eventHandler.sendMessage(msg);
			} else {
				SendHelper.getInstance().sendAirKey(remote, keyInfo);
			}

			// The state is re-read after sending so that listeners get the state the send
			// produced.
			this.keyState = RemoteStateManager.getInstance().getAirState(remote);
			if (listeners != null) {
				for (final KeyPositionListener listener : listeners) {
					listener.onAirStateChanged(keyState);
				}
			}

			// 点击时在图标上绘制高亮圆环
			Bitmap bitmap = BitmapFactory.decodeResource( getResources(), currentImageRes);
			// 创建一个可修改的bitmap副本
			Bitmap mInputBm = bitmap.copy(Bitmap.Config.ARGB_8888, true);
			Canvas canvas = new Canvas(mInputBm);

			Paint  mPaint = new Paint();	
			mPaint.setColor(Color.parseColor("#366de0"));			//	画笔颜色
			mPaint.setAntiAlias(true);		 						//	抗锯齿  
			mPaint.setStrokeWidth(mInputBm.getWidth() / 50f);		//	画笔宽度
			mPaint.setStyle(Paint.Style.STROKE);					//	空心

			canvas.drawBitmap(bitmap, new Matrix(), new Paint());

			// For a 100 px wide image the ring is centred at (50, 50) with radius 50 - 5 = 45 and
			// a stroke of 2 px. Both centre coordinates use the width.
			canvas.drawCircle(mInputBm.getWidth() / 2f, mInputBm.getWidth() / 2f,
					mInputBm.getWidth() / 2f-mInputBm.getWidth()/20f,
					mPaint);   

			setImageBitmap(mInputBm);
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// Returns false after restoring the cached frame, so the release is not reported as
			// consumed.
			setImageBitmap(BitmapHelper.getCachedBitmap(currentImageRes, getContext()));
			invalidate();
			return false;
		}
		return false;
	}
}
