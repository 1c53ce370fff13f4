/*
 * Builds a directional pad: up, down, left and right keys framing a centred OK key over a
 * background image that fills the group. All sizes are quarters of the inherited cellWidth times
 * the vertex size. The constructor positions the group with setVertex, then creates and adds all
 * five views in setCellWidth, which bindKey and setRemoteStyle depend on. bindKey dispatches each
 * key by type to its view and enables that view, plus the shared background, when the key carries
 * infrared codes. setRemoteStyle reloads the background and restyles every key when the skin
 * changes.
 */
package com.elnotra.view.remotelayout;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.entity.GridPosition;
import com.elnotra.entity.keygroup.KeyGroupType;
import com.elnotra.util.KeyImageFetcher;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public class KeyGroupMenu extends BaseKeyGroup {

	private KeyView keyUp;
	private KeyView keyDown;
	private KeyView keyLeft;
	private KeyView keyRight;
	private KeyView keyOk;
	
	/**
	 * The shared backdrop for all five keys; the first bound key with infrared codes enables it.
	 */
	ImageView background;

	public KeyGroupMenu(GridPosition vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
		this.groupType = KeyGroupType.KEY_GROUP_MENU;
		this.setVertex(vertex);
		this.setCellWidth(vertex.getSize());
	}

	@Override
	protected final void setCellWidth(int size) {
		Logger.e("BaseKeyGroup", "initGroupViews...............size = " + size);
		this.keyLeft = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The side keys are 5 quarter cells wide and 14 tall, the group's full height. With
		// cellWidth 40 and size 4 they are 200 by 560 px.
		params.width = this.cellWidth * 5 * size / 4;
		params.height = this.cellWidth * 14 * size / 4;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		this.keyLeft.setLayoutParams(params);
		
		this.keyRight = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.width = this.cellWidth * 5 * size / 4;
		params2.height = this.cellWidth * 14 * size / 4;
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		this.keyRight.setLayoutParams(params2);

		this.keyUp = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The top and bottom keys mirror the side keys at 14 wide by 5 tall, so they overlap the
		// side keys in all four corners.
		params3.width = this.cellWidth * 14 * size / 4;
		params3.height = this.cellWidth * 5 * size / 4;
		params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.keyUp.setLayoutParams(params3);

		this.keyDown = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params4.width = this.cellWidth * 14 * size / 4;
		params4.height = this.cellWidth * 5 * size / 4;
		params4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params4.addRule(RelativeLayout.CENTER_HORIZONTAL);
		this.keyDown.setLayoutParams(params4);

		this.keyOk = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The OK key is 6 quarter cells square. That is wider than the gap between opposite arms
		// (14 - 5 - 5 = 4 quarters), so it overlaps all four arms.
		params5.width = this.cellWidth * 6 * size / 4;
		params5.height = this.cellWidth * 6 * size / 4;
		params5.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.keyOk.setLayoutParams(params5);

		this.background = new ImageView(getContext());
		RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.background.setLayoutParams(params6);
		// The same callback class is passed here and in setRemoteStyle. A null bitmap leaves the
		// background empty for now.
		Bitmap bm = KeyImageFetcher.getInstance().loadKeyGroupBackground(
				KeyGroupType.KEY_GROUP_MENU, this.remoteStyle,
				new KeyGroupMenuBitmapCallback(this));
		if (bm != null) {
			// The inherited sdkVersion selects setBackgroundDrawable below Jelly Bean, where
			// setBackground is unavailable.
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				this.background.setBackgroundDrawable(new BitmapDrawable(
						getResources(), bm));
			} else {
				this.background.setBackground(new BitmapDrawable(getResources(),
						bm));
			}
		}

		// Dimmed and disabled until keys with infrared codes are bound
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			// setAlpha exists only from API 11. Below that the keys and background are disabled
			// but drawn at full opacity.
			this.keyLeft.setAlpha(0.5f);
			this.keyRight.setAlpha(0.5f);
			this.keyUp.setAlpha(0.5f);
			this.keyDown.setAlpha(0.5f);
			this.keyOk.setAlpha(0.5f);
			this.background.setAlpha(0.5f);
		}
		this.keyLeft.setEnabled(false);
		this.keyRight.setEnabled(false);
		this.keyUp.setEnabled(false);
		this.keyDown.setEnabled(false);
		this.keyOk.setEnabled(false);
		this.background.setEnabled(false);

		// keyViews receives the keys in up, down, left, right, OK order, which differs from the
		// order they are added as children below.
		this.keyViews.add(this.keyUp);
		this.keyViews.add(this.keyDown);
		this.keyViews.add(this.keyLeft);
		this.keyViews.add(this.keyRight);
		this.keyViews.add(this.keyOk);

		// Children are drawn in the order added. The background sits at the back, the up and down
		// keys cover the side keys where they overlap, and OK is drawn on top. Because touches go
		// to the topmost child first, OK also takes touches in the overlap areas.
		this.addView(this.background);
		this.addView(this.keyLeft);
		this.addView(this.keyRight);
		this.addView(this.keyUp);
		this.addView(this.keyDown);
		this.addView(this.keyOk);
	}

	@Override
	public final void bindKey(RemoteKey key) {
		if (key != null) {
			Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getKeyType());
			// The five menu key types map one-to-one to the five views; any other type is ignored.
			switch (key.getKeyType()) {
			case menu_ok:
				// The key is assigned regardless of its codes. Only a non-empty infrared list
				// brightens and enables the view, and nothing here dims or disables it again.
				this.keyOk.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyOk.setAlpha(1.0f);
					}
					this.keyOk.setEnabled(true);

					// Every case enables the shared background only while it is still disabled, so
					// the first key with infrared codes does this once.
					if (!this.background.isEnabled()) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							this.background.setAlpha(1.0f);
						}
						this.background.setEnabled(true);
					}
				}
				break;
			case menu_left:
				this.keyLeft.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyLeft.setAlpha(1.0f);
					}
					this.keyLeft.setEnabled(true);

					if (!this.background.isEnabled()) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							this.background.setAlpha(1.0f);
						}
						this.background.setEnabled(true);
					}
				}
				break;
			case menu_right:
				this.keyRight.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyRight.setAlpha(1.0f);
					}
					this.keyRight.setEnabled(true);

					if (!this.background.isEnabled()) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							this.background.setAlpha(1.0f);
						}
						this.background.setEnabled(true);
					}
				}
				break;
			case menu_up:
				this.keyUp.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyUp.setAlpha(1.0f);
					}
					this.keyUp.setEnabled(true);

					if (!this.background.isEnabled()) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							this.background.setAlpha(1.0f);
						}
						this.background.setEnabled(true);
					}
				}
				break;
			case menu_down:
				this.keyDown.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyDown.setAlpha(1.0f);
					}
					this.keyDown.setEnabled(true);

					if (!this.background.isEnabled()) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							this.background.setAlpha(1.0f);
						}
						this.background.setEnabled(true);
					}
				}
				break;
			}
		}
	}

	@Override
	public final void setRemoteStyle(SkinStyle remoteStyle) {
		// The comparison is by reference, so reapplying the current style reloads nothing.
		if (this.remoteStyle != remoteStyle) {
			this.remoteStyle = remoteStyle;

			// A null bitmap keeps the previous background in place.
			Bitmap bm = KeyImageFetcher.getInstance().loadKeyGroupBackground(
					KeyGroupType.KEY_GROUP_MENU, remoteStyle,
					new KeyGroupMenuBitmapCallback(this));
			if (bm != null) {
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					this.background.setBackgroundDrawable(new BitmapDrawable(
							getResources(), bm));
				} else {
					this.background.setBackground(new BitmapDrawable(
							getResources(), bm));
				}
			}

			// The keys are restyled whether or not a new background bitmap came back.
			this.keyLeft.setStyle(remoteStyle);
			this.keyRight.setStyle(remoteStyle);
			this.keyUp.setStyle(remoteStyle);
			this.keyDown.setStyle(remoteStyle);
			this.keyOk.setStyle(remoteStyle);
		}
	}

	@Override
	public final void setVertex(GridPosition vertex) {
		this.vertex = vertex;
		Logger.e("BaseKeyGroup",
				"layoutGroup...................vertex.size = " + vertex.getSize());

		// Existing params are reused so their other fields survive. They must be RelativeLayout
		// params, or the cast throws ClassCastException.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this
				.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// The group is 14 quarter cells square, the full length of each arm. With cellWidth 40 and
		// size 4 it is 560 by 560 px.
		layoutParams.width = this.cellWidth * 14 * vertex.getSize() / 4;
		layoutParams.height = this.cellWidth * 14 * vertex.getSize() / 4;
		// Margins place the group in whole cells: column 2 with cellWidth 40 gives a left margin
		// of 80 px.
		layoutParams.topMargin = this.cellWidth * vertex.getRow();
		layoutParams.leftMargin = this.cellWidth * vertex.getColumn();
		this.setLayoutParams(layoutParams);
	}

}
