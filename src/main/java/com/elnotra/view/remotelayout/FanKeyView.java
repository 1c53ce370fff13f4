/*
 * Shows one fan remote function key as a round image button, placed on a square grid of layout
 * cells, and sends the matching infrared key when pressed. The constructor looks up the RemoteKey
 * for its type and picks a two-image set: index 0 when there are no codes, index 1 when there are,
 * with language variants for some types. It then sizes and places itself from the type's default
 * grid position or from a matching position config. In edit mode, setDragBounds snapshots the
 * layout and key positions and installs DragTouchListener2, which reads and writes inDeleteArea,
 * deleteArea and deleteKeyGroup; restoreLayout puts the snapshot back. An instance used as the
 * delete target switches its drawing to a trash bitmap through setHighlighted.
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
import com.elnotra.entity.GridPosition;
import com.elnotra.util.BitmapHelper;
import com.elnotra.util.ScreenAdapter;
import com.elnotra.util.SendHelper;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.util.DeviceUtil;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 风扇各个功能配置按钮View
 */
public final class FanKeyView extends ImageView implements View.OnTouchListener, DragCallback
{
	/**
	 * Set by resolveKey. It stays null when the remote has no key of this type, or when the type
	 * is Custom.
	 */
	RemoteKey key;
	/**
	 * 按键功能类型
	 */
	private final AirFunctionType layoutType;

	private Remote remote;
	private Context context;
	FanRemoteLayout layout;
	private List<RemoteKeyInfo> positionConfigs;

	/**
	 * Toggled by DragTouchListener2 only when the dragged bounds enter or leave deleteArea.
	 */
	public boolean inDeleteArea = false;//is in delete area when draged?
	/**
	 * The delete group's bounds shrunk by two and a half cells on every side; built in
	 * setDeleteKeyGroup.
	 */
	Rect deleteArea;
	/**
	 * The view that shows the trash image while another key is dragged over it; the drag listener
	 * needs it to be non-null.
	 */
	FanKeyView deleteKeyGroup;
	public boolean deleteMode = false;//draw trash image instead of key image

	private Handler eventHandler;// 接收按键事件消息的Handler

	/**
	 * Needs exactly the two entries filled in the constructor: index 0 for no codes, index 1 for
	 * codes. KeyMessageHandler indexes it by msg.what.
	 */
	List<Integer> imageResIds = new ArrayList<Integer>();
	/**
	 * The image last set through setKeyImage; used to restore the plain image after a press or a
	 * drag.
	 */
	private int imageResId;

	/**
	 * When false, onTouch consumes presses without sending anything.
	 */
	private boolean hasIrCodes = false;// 是否有红外编码

	private static Paint bitmapPaint = new Paint();
	/**
	 * Snapshot from setDragBounds that restoreLayout writes back to the key.
	 */
	private List<KeyPosition> savedPositions = new ArrayList<KeyPosition>();
	private RelativeLayout.LayoutParams savedLayoutParams;
	/**
	 * When true, restoreLayout clears the key's positions instead of restoring the snapshot.
	 */
	private boolean fixedPosition;
	private FanBoardView boardView;
	/**
	 * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that builds the view.
	 */
	private Handler messageHandler = new KeyMessageHandler(this);

	public FanKeyView(Context _context, AirFunctionType _type, Remote _remote, Handler _eventHandler, List<RemoteKeyInfo> _positionConfigs, FanRemoteLayout _layout, boolean _fixedPosition)
	{
		super(_context);
		layoutType = _type;
		remote = _remote;
		context = _context;
		layout = _layout;
		positionConfigs = _positionConfigs;
		fixedPosition = _fixedPosition;
		eventHandler = _eventHandler;

		// Must run before the image choice below, because it sets hasIrCodes.
		resolveKey();

		// Types not listed here leave imageResIds empty, and the get(0)/get(1) lookup below needs
		// two entries.
		switch (layoutType)
		{
			case TIME:
			{
				imageResIds.add(R.drawable.new_air_clock0);
				imageResIds.add(R.drawable.new_air_clock1);
				break;
			}
			case POWER:
			{
				imageResIds.add(R.drawable.new_air_power0);
				imageResIds.add(R.drawable.new_air_power1);
				break;
			}
			case CUSTOM:
			{
				imageResIds.add(R.drawable.new_air_more0);
				imageResIds.add(R.drawable.new_air_more1);
				break;
			}
			case HEAD_SHAKING:
			{
				if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE)
				{
					imageResIds.add(R.drawable.fan_head_shaking0);
					imageResIds.add(R.drawable.fan_head_shaking1);
				}
				else if (Language.detectLanguage() == Language.TRADITIONAL_CHINESE)
				{
					imageResIds.add(R.drawable.head_shaking_tw0);
					imageResIds.add(R.drawable.head_shaking_tw1);
				}
				else
				{
					imageResIds.add(R.drawable.head_shaking0);
					imageResIds.add(R.drawable.head_shaking1);
				}
				break;
			}
			case WIND_CLASS:
			{
				if (Language.detectLanguage() == Language.SIMPLIFIED_CHINESE)
				{
					imageResIds.add(R.drawable.wind_class0);
					imageResIds.add(R.drawable.wind_class1);
				}
				else if (Language.detectLanguage() == Language.TRADITIONAL_CHINESE)
				{
					imageResIds.add(R.drawable.wind_class_tw0);
					imageResIds.add(R.drawable.wind_class_tw1);
				}
				else
				{
					imageResIds.add(R.drawable.wind_class_en0);
					imageResIds.add(R.drawable.wind_class_en1);
				}
				break;
			}
		}
		if (!hasIrCodes)
		{
			setKeyImage(imageResIds.get(0));
		}
		else
		{
			setKeyImage(imageResIds.get(1));
		}
		setBackgroundResource(R.drawable.new_air_base_round);
		// Needs a non-null positionConfigs list.
		applyPosition();
		setOnTouchListener(this);
	}

	void setKeyImage(int resId)
	{
		setImageBitmap(BitmapHelper.getCachedBitmap(resId, getContext()));
		imageResId = resId;
	}

	private void resolveKey()
	{
		if(remote == null || remote.getKeys() == null)
		{
			hasIrCodes = false;
			return;
		}
		// A Custom key counts as having codes without any lookup, so key stays null for it.
		if(layoutType.getType() != KeyType.Custom)
		{
			for(RemoteKey _key : remote.getKeys())
			{
				// The first key of the matching type wins. It has codes whenever getInfrareds is
				// non-null, even if that list is empty.
				if(_key.getKeyType() == layoutType.getType())
				{
					key = _key;
					if(_key.getInfrareds() != null)
					{
						hasIrCodes = true;
					}
					return;
				}
			}
		}
		else
		{
			hasIrCodes = true;
		}
	}

	/**
	 * Converts grid units to pixels. For example, with a 10 px cell, size 4, column 2 and row 3,
	 * the result is 40x40 at left margin 20 and top margin 30. The loop does not break, so the
	 * last matching config overrides the default.
	 */
	private void applyPosition()
	{
		int parentcellWidth = ScreenAdapter.getInstance(getContext()).getLayoutCellWidth();

		com.elnotra.entity.GridPosition _position = this.layoutType.getConfig();
		for (RemoteKeyInfo positionConfig : positionConfigs)
		{
			if (positionConfig.getKeyType().getCode() == this.layoutType.getType().getCode())
			{
				_position = positionConfig.getBounds();
			}
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(_position.getSize() * parentcellWidth, _position.getSize() * parentcellWidth);
		layoutParams.leftMargin = _position.getColumn() * parentcellWidth;
		layoutParams.topMargin = _position.getRow() * parentcellWidth;
		setLayoutParams(layoutParams);
	}

	public final void restoreLayout()
	{
		// There is nothing to restore if setDragBounds never ran or if this is the power key.
		if (savedLayoutParams != null)
		{
			setLayoutParams(savedLayoutParams);
			if (key != null)
			{
				if (fixedPosition)
				{
					key.setPositions(null);
				}
				else
				{
					key.setPositions(savedPositions);
				}
			}
		}
	}

	public final void setDragBounds(int minLeft, int maxRight, int minTop, int maxBottom)
	{
		// The power key loses all touch handling in edit mode and takes no snapshot.
		if (this.layoutType.getType() == KeyType.power)
		{
			setOnTouchListener(null);
		}
		else
		{
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
			// A separate params object, because the drag listener mutates the live params and
			// would otherwise change the snapshot too.
			savedLayoutParams = new RelativeLayout.LayoutParams(layoutParams.width, layoutParams.height);
			savedLayoutParams.leftMargin = layoutParams.leftMargin;
			savedLayoutParams.topMargin = layoutParams.topMargin;

			if (key != null)
			{
				// Takes a fresh copy on every call; getPositions() must not be null here.
				savedPositions = new ArrayList<KeyPosition>(key.getPositions());
			}

			// Custom keys keep the press listener from the constructor and are not draggable.
			if (this.layoutType.getType() != KeyType.Custom)
			{
				setOnTouchListener(new DragTouchListener2(this, minLeft, maxRight, minTop, maxBottom));
			}
		}
	}

	public final void setBoardView(FanBoardView boardView)
	{
		this.boardView = boardView;
	}

	public final void setDeleteKeyGroup(FanKeyView deleteKeyGroup)
	{
		if (deleteKeyGroup != null)
		{
			this.deleteKeyGroup = deleteKeyGroup;
			Logger.debug("FanKeyView", "setDeleteKeyGroup..##############....设置可删除区域........"
					+ "left = " + this.deleteKeyGroup.getLeft() + ",top = " + this.deleteKeyGroup.getTop() + ",right = " + this.deleteKeyGroup.getRight() + ",bottom = " + this.deleteKeyGroup.getBottom());
			// Integer math: with a 10 px cell, 10*5/2 gives 25 px trimmed from each side.
			int offset = (ScreenAdapter.getInstance(getContext()).getLayoutCellWidth() * 5 / 2);
			this.deleteArea = new Rect(this.deleteKeyGroup.getLeft() + offset, this.deleteKeyGroup.getTop() + offset, this.deleteKeyGroup.getRight() - offset, this.deleteKeyGroup.getBottom() - offset);
		}

	}

	public final void setPositions(List<KeyPosition> positions)
	{
		if (key != null)
		{
			key.setPositions(positions);
		}
	}

	@Override
	public final void setHighlighted(boolean highlighted)
	{
		deleteMode = highlighted;
		invalidate();
	}

	public final KeyType getKeyType()
	{
		return layoutType.getType();
	}

	@Override
	protected final void onDraw(Canvas canvas)
	{
		// The trash bitmap is decoded once, then scaled into the layout's width and height. The
		// transparent background stays until onDragEnd resets it.
		if (deleteMode)
		{
			if (trashBitmap == null)
			{
				trashBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_open_trash);
			}

			ViewGroup.LayoutParams p = getLayoutParams();
			Rect src = new Rect(0, 0, p.width, p.height);

			if (trashBitmap != null)
			{
				setBackgroundColor(Color.TRANSPARENT);
				canvas.drawBitmap(trashBitmap, null, src, bitmapPaint);
			}
		}
		else
		{
			super.onDraw(canvas);
		}
	}

	protected final GridPosition getCurrentPosition()
	{
		// Rounds margins to the nearest cell. For example, topMargin 47 with a 10 px cell gives
		// 4.7, so row 5. Size is always 4.
		int cellWidth = ScreenAdapter.getInstance(context).getLayoutCellWidth();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
		int row = Math.round(params.topMargin * 1f / cellWidth);
		int column = Math.round(params.leftMargin * 1f / cellWidth);
		GridPosition _position = new GridPosition(row, column);
		_position.setSize(4);

		return _position;
	}

	@Override
	public final void onDragEnd()
	{
		// Undoes onDragStart's image and the transparent background set while drawing the trash.
		this.setKeyImage(imageResId);
		this.setBackgroundResource(R.drawable.new_air_base_round);
	}

	public final boolean isFixedPosition()
	{
		return fixedPosition;
	}

	public final void highlightDeleteKey()
	{
		deleteKeyGroup.setHighlighted(true);
	}

	public final void clearDeleteHighlight()
	{
		deleteKeyGroup.setHighlighted(false);
	}

	public final String getKeyId()
	{
		return (key != null)? key.getId() : null;
	}

	@Override
	public final void onDragStart()
	{
		this.setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
	}

	@Override
	public final Rect getBounds()
	{
		// Same rectangle as deleteArea, but computed from deleteKeyGroup's current placement.
		int offset = (ScreenAdapter.getInstance(getContext()).getLayoutCellWidth() * 5 / 2);

		return new Rect(deleteKeyGroup.getLeft() + offset, deleteKeyGroup.getTop() + offset, deleteKeyGroup.getRight() - offset, deleteKeyGroup.getBottom() - offset);
	}
	
	/* bitmap of delete sign  */
	private Bitmap trashBitmap;
	
	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		// Returning true swallows the gesture, so a key without codes gives no feedback.
		if (!hasIrCodes)
		{
			return true;
		}
		
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{	
			invalidate();
			if(VariableManager.getInstance().isVibratable())
			{
				DeviceUtil.vibrate(getContext());
			}
			// For TIME, key is non-null here, because hasIrCodes is only true once resolveKey has
			// found it. arg1 carries the protocol and the bundle carries the key.
			if (layoutType == AirFunctionType.CUSTOM)
			{
				eventHandler.sendMessage(eventHandler.obtainMessage(1111103));
			}
			if(layoutType == AirFunctionType.TIME)
			{
				Message msg = eventHandler.obtainMessage(1111104, key.getProtocol(), 0);
				Bundle data = new Bundle();
				data.putSerializable("msg_params_key", key);
				msg.setData(data);
				Logger.error("FanKeyView", "onClick......msg = " + msg + "......msg.arg1 = " + msg.arg1);

				eventHandler.sendMessage(msg);
			}
			if (layoutType == AirFunctionType.WIND_CLASS)
			{
				if (boardView != null)
				{
					boardView.startRotateAnimation();
				}
			}
			// Sent for every type with codes, including Custom, where key is null.
			SendHelper.getInstance().sendRemoteKey(remote, key);
			

			/*** 给图片外面添加圆形边框 *****/
			Bitmap original = BitmapFactory.decodeResource(getResources(), imageResId);
			// 创建一个和原图，宽、高一样的Bitmap图片
			Bitmap newBmp = original.copy(Bitmap.Config.ARGB_8888, true);
		
			// 创建一个以以newBmp位图对象的画板对象[画布]
			Canvas canvas = new Canvas(newBmp);

			// 创建画笔
			Paint paint = new Paint();

			// Draws a ring inside the image's edge. For a 100 px wide bitmap the stroke is 2 px
			// and the circle has centre (50,50) and radius 45. The width is used for both axes, so
			// the image is assumed square.
			paint.setColor(Color.parseColor("#366de0"));// 画笔颜色（可以使用 #+6位或8位16进制数）
			paint.setAntiAlias(true);// 抗锯齿
			paint.setStrokeWidth(newBmp.getWidth()/50f);// 设置“画笔”宽度（单位像素）
			paint.setStyle(Paint.Style.STROKE); // 设置样式为 STROKE实现空心
			canvas.drawBitmap(original, new Matrix(), new Paint()); // 参数2位图绘制位置对象 // 参数3画笔对象
			canvas.drawCircle((newBmp.getWidth() /2f), (newBmp.getWidth() /2f), (newBmp.getWidth() /2f - newBmp.getWidth() / 20f), paint); // 参数1X轴坐标，参数2Y轴坐标，参数3半径，参数4画笔对象
			setImageBitmap(newBmp);

		}
		else if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
		{
			// Release or cancel swaps back to the cached plain image. Returning false lets the
			// event continue.
			setImageBitmap(BitmapHelper.getCachedBitmap(imageResId, getContext()));
			invalidate();
			return false;
		}
		else
		{
			return false;
		}
		return true;
	}
}
