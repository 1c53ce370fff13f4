/*
 * Lays out a group of remote-control key views that can be dragged to a new grid cell while the
 * remote is being relaid out. A drag ends in getNewVertex, which snaps pixel offsets to the grid
 * and calls refreshPositions to rebuild each bound key's single KeyPosition from the group type
 * and the key type. disableKeys saves the current layout params and setLayoutLocked(false)
 * restores them, so disableKeys must run first for that restore to happen. A separate delete
 * group, registered with setDeleteKeyGroup, supplies a shrunken drop rectangle and the key views
 * whose trash state and notice animation the other methods switch on and off.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.GridPosition;
import com.elnotra.entity.keygroup.KeyGroupType;
import com.elnotra.util.RemoteUtils;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.entity.remote.KeyPosition;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressWarnings("deprecation")
public abstract class BaseKeyGroup extends RelativeLayout {

	/**
	 * May be null; the constructor then falls back to the black skin.
	 */
	protected Remote remote;

	protected SkinStyle remoteStyle;

	protected GridPosition vertex;

	protected Handler handler;

	public boolean editable;

	/**
	 * A random UUID made once per instance, so two groups built from the same data still get
	 * distinct ids.
	 */
	protected String groupId;

	protected KeyGroupType groupType;

	/**
	 * Pixel width of one layout grid cell, read from ScreenAdapter; getNewVertex divides by it, so
	 * it must not be zero.
	 */
	protected int cellWidth;

	/**
	 * Filled by getNewVertex the first time it runs while the value is still zero.
	 */
	int groupSize;

	/**
	 * Copy of the layout params taken by disableKeys; while it is null, setLayoutLocked(false)
	 * leaves the params as they are.
	 */
	private RelativeLayout.LayoutParams savedLayoutParams;

	protected List<KeyView> keyViews;

	int sdkVersion = Build.VERSION.SDK_INT;

	Handler relayoutHandler;

	/**
	 * Group acting as the drop target for deletion; set only by setDeleteKeyGroup, which ignores
	 * null.
	 */
	BaseKeyGroup deleteKeyGroup;

	/**
	 * 可删除区域
	 */
	Rect deleteArea;

	protected IControlApplication app;

	public BaseKeyGroup(final GridPosition vertex, Remote remote,
			final Handler handler) {
		super(IControlApplication.getAppContext());
		this.app = IControlApplication.getInstance();
		this.keyViews = new ArrayList<KeyView>();
		this.remote = remote;
		this.remoteStyle = remote == null ? SkinStyle.black : SkinStyle
				.fromCode(remote.getStyle());
		this.vertex = vertex;
		this.handler = handler;
		this.groupId = UUID.randomUUID().toString();
		this.cellWidth = ScreenAdapter.getInstance(getContext())
				.getLayoutCellWidth();
	}

	/**
	 * 判断是否与可删除区域相交（相交时可删除区域被设为两者的交集）
	 */
	final boolean intersectDeleteArea(int left, int top, int right, int bottom) {
		// deleteArea is created only in setDeleteKeyGroup, so this must not be called before a
		// non-null delete group has been set.
		return deleteArea.intersect(left, top, right, bottom);
	}

	/**
	 * 在可删除区域上播放删除提示动画
	 */
	final void startDeleteNotice() {

		if (deleteKeyGroup != null && deleteKeyGroup.keyViews != null) {

			for (KeyView keyview : deleteKeyGroup.keyViews) {

				if (keyview != null) {

					if (remoteStyle == SkinStyle.black) {
						// The resource must be an animation list, since its drawable is cast to
						// AnimationDrawable and started right after.
						keyview.setImageResource(R.drawable.img_anim_relayout_delete_notice_black);
					} else {
						keyview.setImageResource(R.drawable.img_anim_relayout_delete_notice_white);
					}

					((AnimationDrawable) keyview.getDrawable()).start();
					keyview.invalidate();
				}
			}
		}
	}

	/**
	 * 恢复可删除区域按键的图片
	 */
	final void stopDeleteNotice() {

		if (deleteKeyGroup != null && deleteKeyGroup.keyViews != null) {

			for (KeyView keyview : deleteKeyGroup.keyViews) {

				if (keyview != null) {
					// Putting back normalBitmap undoes the image swap made by startDeleteNotice.
					keyview.setImageBitmap(keyview.normalBitmap);
					keyview.invalidate();
				}
			}
		}
	}

	/**
	 * Snaps a pixel offset to the nearest grid cell, keeps the old vertex's size and rewrites
	 * every key's position for it. With cellWidth 40, newX 130 and newY 150 give column
	 * round(3.25) = 3 and row round(3.75) = 4.
	 */
	protected final GridPosition getNewVertex(int newX, int newY) {

		Logger.d("BaseKeyGroup", "getNewVertex.............................cellWidth = "
				+ cellWidth);

		if( groupSize == 0 ){
			
			groupSize = ScreenAdapter.getButtonHeight() + cellWidth * 7 / 2;
		}

		int row = Math.round(newY * 1f / cellWidth);

		int column = Math.round(newX * 1f / cellWidth);

		GridPosition newVertex = new GridPosition(row, column);
		newVertex.setSize(vertex.getSize());

		Logger.e("BaseKeyGroup", "getNewVertex.................newVertex.size = "
				+ newVertex.getSize());

		// Positions are rebuilt before the vertex is returned, so the bound keys already hold the
		// new cell when the caller applies it.
		refreshPositions(newVertex);

		return newVertex;
	}

	public final String getGroupId() {
		return groupId;
	}

	protected abstract void setCellWidth(int cellWidth);

	/**
	 * 设置“重布局(自由拖)”的Touch拖动事件
	 */
	public final void initDragTouchEvent(int minX, int maxX, int minY, int maxY) {

		// Only a single-key group holding a Favorites, Numbers or Custom key counts as
		// user-defined and gets no drag listener; every other group gets one.
		boolean isUserDefine = false;
		if (groupType == KeyGroupType.KEY_GROUP_SINGLE) {
			if (keyViews != null && keyViews.size() > 0) {
				KeyView keyView = keyViews.get(0);
				if (keyView != null && keyView.key != null) {
					isUserDefine = (keyView.key.getKeyType() == KeyType.Favorites)
							|| (keyView.key.getKeyType() == KeyType.Numbers)
							|| (keyView.key.getKeyType() == KeyType.Custom);
				}
			}
		}

		if (!isUserDefine) {

			Logger.info(
					"BaseKeyGroup",
					"initDragTouchEvent.............................设置“重布局（自由拖）”的Touch拖动事件");

			// The min and max bounds are handed unchanged to the listener.
			setOnTouchListener(new BaseKeyGroupDragListener(this, minX, maxX,
					minY, maxY));

		}
	}

	public final void setRelayoutHandler(Handler relayoutHandler) {

		Logger.d("BaseKeyGroup",
				"setRelayoutHandler....设置重定为中的“删除”等操作消息处理..."
						+ "handler = " + relayoutHandler);

		this.relayoutHandler = relayoutHandler;
	}

	/** 从新设置布局 位置 */
	public final void refreshPositions(GridPosition vertex) {

		Logger.d(
				"BaseKeyGroup",
				"reverseRefrashPositions.....................................................................");

		// Each key ends up with exactly one position: an existing list is cleared and reused and a
		// null one is replaced, so repeated calls do not pile up entries.
		for (KeyView keyView : keyViews) {

			if (keyView != null && keyView.key != null) {

				if (keyView.key.getPositions() == null) {

					keyView.key.setPositions(new ArrayList<KeyPosition>());
				} else {

					keyView.key.getPositions().clear();
				}

				List<KeyPosition> positions = keyView.key.getPositions();

				RemoteKey key = keyView.key;

				KeyPosition position = new KeyPosition();
				position.setId(RemoteUtils.generateId());
				position.setKey_id(key.getId());
				// Every rebuilt position is marked for screen 1 with verOrHoz 0 and carries the
				// vertex's size.
				position.setScreenNum(1);
				position.setVerOrHoz(0);
				position.setSize(vertex.getSize());

				KeyType keyType = key.getKeyType();

				switch (groupType) {

				// In horizontal pairs the rewind, pause or top key sits at the vertex and the
				// other key is shifted right; with column 2 and size 4 its column is (2+6)*4/4 =
				// 8, with size 2 it is (2+6)*2/4 = 4.
				case KEY_GROUP_HOZ_PLAY_STOP:
				case KEY_GROUP_HOZ_REWIND_FORWARD:
				case KEY_GROUP_HOZ_TOP_BOTTOM:

					switch (keyType) {

					case rewind:
					case pause:
					case top:

						position.setRow(vertex.getRow());
						position.setClmn(vertex.getColumn());

						break;
					default:

						position.setRow(vertex.getRow());

						position.setClmn((vertex.getColumn() + 6) * vertex.getSize() / 4);

						break;
					}

					break;

				// Vertical pairs keep the up-type key, or previous, at the vertex and move the
				// other key down; row 1 with size 4 gives (1+8)*4/4 = 9.
				case KEY_GROUP_VER_CHANNEL:
				case KEY_GROUP_VER_TEMP:
				case KEY_GROUP_VER_VOICE:
				case KEY_GROUP_VER_ZOOM:
				case KEY_GROUP_VER_PAGE:

					switch (keyType) {

					case channel_up:
					case vol_up:
					case temp_up:
					case d_zoom_up:
					case previous:

						position.setRow(vertex.getRow());

						position.setClmn(vertex.getColumn());

						break;
					default:

						position.setRow((vertex.getRow() + 8) * vertex.getSize() / 4);
						position.setClmn(vertex.getColumn());

						break;
					}

					break;

				// Camera groups shift every key by the same offset, so all keys in such a group
				// get one shared position.
				case KEY_GROUP_CAMERA:

					position.setRow((vertex.getRow() + 2) * vertex.getSize() / 4);
					position.setClmn((vertex.getColumn() + 6) * vertex.getSize() / 4);

					break;
				// memorykey_one stays at the vertex; any other memory key moves down, so row 0
				// with size 4 gives row 4.
				case KEY_GROUP_MEMORY_KEY:

					switch (keyType) {

					case memorykey_one:

						position.setRow(vertex.getRow());
						position.setClmn(vertex.getColumn());

						break;
					default:

						position.setRow((vertex.getRow() + 4) * vertex.getSize() / 4);
						position.setClmn(vertex.getColumn());

						break;
					}

					break;

				// Menu keys form a cross: up and left share the vertex, down and right are offset
				// by 9 scaled units, ok sits 4 units in on both axes, and any other key type gets
				// no row or column set here.
				case KEY_GROUP_MENU:

					switch (keyType) {

					case menu_ok:

						position.setRow((vertex.getRow() + 4) * vertex.getSize() / 4);
						position.setClmn((vertex.getColumn() + 4) * vertex.getSize() / 4);

						break;

					case menu_up:

						position.setRow((vertex.getRow()));
						position.setClmn((vertex.getColumn()));

						break;

					case menu_down:

						position.setRow((vertex.getRow() + 9) * vertex.getSize() / 4);
						position.setClmn((vertex.getColumn()));

						break;

					case menu_right:

						position.setRow((vertex.getRow()));
						position.setClmn((vertex.getColumn() + 9) * vertex.getSize() / 4);

						break;

					case menu_left:

						position.setRow((vertex.getRow()));
						position.setClmn((vertex.getColumn()));

						break;
					default:
						break;
					}

					break;
				// Any other group type, single keys included, puts every key at the vertex.
				default:

					position.setRow(vertex.getRow());
					position.setClmn(vertex.getColumn());
					break;
				}
				positions.add(position);
			}
		}
	}

	public final void setDeleteKeyGroup(BaseKeyGroup deleteKeyGroup) {

		Logger.info(
				"BaseKeyGroup",
				"setDeleteKeyGroup..##############....设置可删除区域........deleteGroup = "
						+ deleteKeyGroup);

		if (deleteKeyGroup != null) {

			this.deleteKeyGroup = deleteKeyGroup;

			Logger.info("BaseKeyGroup",
					"setDeleteKeyGroup..##############....设置可删除区域........left = "
							+ this.deleteKeyGroup.getLeft() + ",top = "
							+ this.deleteKeyGroup.getTop() + ",right = "
							+ this.deleteKeyGroup.getRight() + ",bottom = "
							+ this.deleteKeyGroup.getBottom());

			// The target is the delete group's current bounds inset by 2.5 cells on each side;
			// with cellWidth 40 that is 100 px, so a 400 px wide group leaves a 200 px wide
			// target.
			int deltaLength = (ScreenAdapter.getInstance(getContext())
					.getLayoutCellWidth()) * 5 / 2;

			this.deleteArea = new Rect(deleteKeyGroup.getLeft() + deltaLength,
					deleteKeyGroup.getTop() + deltaLength,
					deleteKeyGroup.getRight() - deltaLength,
					deleteKeyGroup.getBottom() - deltaLength);

		}

	}

	public abstract void setVertex(GridPosition vertex);

	public abstract void setRemoteStyle(SkinStyle style);

	public abstract void bindKey(RemoteKey data);

	public final void setLayoutLocked(boolean isLocked) {

		// Unlocking restores the params saved by disableKeys; locking leaves the current params in
		// place.
		if (!isLocked && savedLayoutParams != null)
			this.setLayoutParams(savedLayoutParams);

		if (keyViews != null) {

			for (KeyView keyView : keyViews) {

				if (keyView != null && keyView.key != null) {

					// Locked groups, or key views with no positions, leave the key with null
					// positions; otherwise the key takes the view's positions list.
					if (isLocked || keyView.getPositions() == null) {
						keyView.key.setPositions(null);
					} else {

						keyView.key.setPositions(keyView.getPositions());
					}
				}
			}
		}
	}

	public final KeyGroupType getGroupType() {

		return this.groupType;
	}

	public final List<KeyView> getKeyViews() {
		return keyViews;
	}

	public final void resetKeyViews() {
		if (keyViews != null) {
			for (KeyView keyview : keyViews) {
				if (keyview != null) {
					keyview.recycleBitmaps();
				}
			}
		}
	}

	public final void showDeleteState() {

		Logger.d("BaseKeyGroup",
				"showDeleteState....#######..........显示可删除状态.......mDeleteKeyGroup = "
						+ deleteKeyGroup);

		if (deleteKeyGroup != null && deleteKeyGroup.keyViews != null) {

			for (KeyView keyview : deleteKeyGroup.keyViews) {

				if (keyview != null) {
					keyview.setTrashMode(true);
					keyview.invalidate();
				}

			}

		}

	}

	public final void hideDeleteState() {

		if (deleteKeyGroup != null && deleteKeyGroup.keyViews != null) {

			for (KeyView keyview : deleteKeyGroup.keyViews) {

				if (keyview != null) {

					keyview.setTrashMode(false);
					keyview.invalidate();
				}

			}
		}
	}

	/**
	 * 禁用除自定义按键以外的所有key，并保存当前布局参数
	 */
	public final void disableKeys() {
		if (keyViews != null) {

			for (KeyView keyview : keyViews) {
				if (keyview != null) {

					// A key view with a null key is left enabled and Custom keys stay usable,
					// while loadPositions still runs for every non-null view.
					if (keyview.key != null
							&& keyview.key.getKeyType() != KeyType.Custom) {
						keyview.setEnabled(false);
						keyview.setClickable(false);
					}

					keyview.loadPositions();
				}
			}
		}

		LayoutParams lp = (LayoutParams) getLayoutParams();

		if (lp != null) {
			// A fresh WRAP_CONTENT params object is filled field by field, with width and height
			// then overwritten by the current ones, so later changes to the live params do not
			// alter the saved copy.
			savedLayoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			savedLayoutParams.alignWithParent = lp.alignWithParent;
			savedLayoutParams.bottomMargin = lp.bottomMargin;
			savedLayoutParams.height = lp.height;
			savedLayoutParams.layoutAnimationParameters = lp.layoutAnimationParameters;
			savedLayoutParams.leftMargin = lp.leftMargin;
			savedLayoutParams.rightMargin = lp.rightMargin;
			savedLayoutParams.topMargin = lp.topMargin;
			savedLayoutParams.width = lp.width;

		}
	}

	/**
	 * 启用收藏、数字、自定义以及带有红外码的key
	 */
	public final void enableKeys() {
		if (keyViews != null) {

			for (KeyView keyview : keyViews) {
				if (keyview != null && keyview.key != null) {

					// Keys are turned on only if they are user-defined types or have at least one
					// infrared code; this never disables anything, so keys switched off by
					// disableKeys that have no codes stay off.
					if ((keyview.key.getKeyType() == KeyType.Favorites)
							|| (keyview.key.getKeyType() == KeyType.Numbers)
							|| (keyview.key.getKeyType() == KeyType.Custom)
							|| (keyview.key.getInfrareds() != null && keyview.key
									.getInfrareds().size() > 0)) {

						keyview.setEnabled(true);
						keyview.setClickable(true);
					}
				}
			}
		}

	}

	/**
	 * Drops every bound key's positions, the same state setLayoutLocked(true) leaves behind.
	 */
	public final void clearPositions() {

		if (keyViews != null) {

			for (KeyView keyview : keyViews) {
				if (keyview != null && keyview.key != null) {
					keyview.key.setPositions(null);
				}
			}
		}

	}

}
