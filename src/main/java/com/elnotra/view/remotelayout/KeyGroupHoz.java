/*
 * Lays out a two-key strip: one square KeyView at the left edge and one at the right, both
 * vertically centred over a background image that fills the group. The constructor sizes the group
 * with setVertex, then setCellWidth creates and adds the children that bindKey and setRemoteStyle
 * rely on. bindKey routes each key by its type to one of the two views. Once a key carries
 * infrared codes, bindKey lifts that view and the shared background out of their dimmed, disabled
 * start. setRemoteStyle reloads the background and restyles both keys when the skin changes.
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

public class KeyGroupHoz extends BaseKeyGroup {

	/**
	 * Aligned to the parent's left edge; it receives pause, rewind and top keys.
	 */
	private KeyView keyTop;
	/**
	 * Aligned to the parent's right edge; it receives stop, forward and bottom keys.
	 */
	private KeyView keyBottom;
	
	ImageView background;

	public KeyGroupHoz(GridPosition vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
		this.groupType = KeyGroupType.KEY_GROUP_HOZ_TOP_BOTTOM;
		this.setVertex(vertex);
		this.setCellWidth(vertex.getSize());
	}

	@Override
	protected final void setCellWidth(int size) {
		this.keyTop = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each key is 4 quarter cells square, so with cellWidth 40 and size 4 it is 160 px.
		params.width = this.cellWidth * 4 * size / 4;
		params.height = this.cellWidth * 4 * size / 4;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		this.keyTop.setLayoutParams(params);
		
		this.keyBottom = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.width = this.cellWidth * 4 * size / 4;
		params2.height = this.cellWidth * 4 * size / 4;
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		this.keyBottom.setLayoutParams(params2);

		this.background = new ImageView(getContext());
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.background.setLayoutParams(params4);
        
		// The background is fetched under KEY_GROUP_HOZ_PLAY_STOP, the same type setRemoteStyle
		// uses. A null bitmap leaves it empty here.
		Bitmap bm = KeyImageFetcher.getInstance().loadKeyGroupBackground(
				KeyGroupType.KEY_GROUP_HOZ_PLAY_STOP, this.remoteStyle,
				new HozImageCallback(this));
		if (bm != null) {
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				this.background.setBackgroundDrawable(new BitmapDrawable(
						getResources(), bm));
			} else {
				this.background.setBackground(new BitmapDrawable(getResources(), bm));
			}
		}
		
		// Dimmed and disabled until keys with infrared codes are bound
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			// setAlpha needs API 11, hence the guard; older devices only disable the views.
			this.keyTop.setAlpha(0.5f);
			this.keyBottom.setAlpha(0.5f);
			this.background.setAlpha(0.5f);
		}
		
		this.keyTop.setEnabled(false);
		this.keyBottom.setEnabled(false);
		this.background.setEnabled(false);

		this.keyViews.add(this.keyTop);
		this.keyViews.add(this.keyBottom);
		
		// The background is added first so both keys are drawn above it.
		this.addView(this.background);
		this.addView(this.keyTop);
		this.addView(this.keyBottom);
	}

	@Override
	public final void bindKey(RemoteKey key) {
		if (key != null) {
			Logger.d(
					"BaseKeyGroup",
					"layoutKey.............key = " + key.getKeyType());
			// Key types outside the two case lists match nothing and are ignored.
			switch (key.getKeyType()) {
			case stop:
			case forward:
			case bottom:
				// The key is assigned before the infrared check. A key without codes is still set,
				// but its view stays dimmed and disabled.
				this.keyBottom.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyBottom.setAlpha(1.0f);
					}
					this.keyBottom.setEnabled(true);

					// The shared background is enabled by whichever side first receives a key with
					// infrared codes; after that this block is skipped.
					if (!this.background.isEnabled()) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							this.background.setAlpha(1.0f);
						}
						this.background.setEnabled(true);
					}
				}
				break;
			case pause:
			case rewind:
			case top:
				this.keyTop.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyTop.setAlpha(1.0f);
					}
					this.keyTop.setEnabled(true);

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
		// The comparison is by reference, so the same style again is a no-op.
		if (this.remoteStyle != remoteStyle) {
			this.remoteStyle = remoteStyle;

			Bitmap bm = KeyImageFetcher.getInstance().loadKeyGroupBackground(
					KeyGroupType.KEY_GROUP_HOZ_PLAY_STOP, remoteStyle,
					new HozStyleCallback(this));
			if (bm != null) {
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					this.background.setBackgroundDrawable(new BitmapDrawable(
							getResources(), bm));
				} else {
					this.background.setBackground(new BitmapDrawable(getResources(), bm));
				}
			}

			this.keyTop.setStyle(remoteStyle);
			this.keyBottom.setStyle(remoteStyle);
		}
	}

	@Override
	public final void setVertex(GridPosition vertex) {
		this.vertex = vertex;

		// Existing params are reused so their other settings survive. They must be RelativeLayout
		// params, or the cast throws ClassCastException.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		// The group is 10 by 4 quarter cells. With cellWidth 40 and size 4 it is 400 by 160 px, so
		// the two 160 px edge keys leave an 80 px gap between them.
		layoutParams.width = this.cellWidth * 10 * vertex.getSize() / 4;
		layoutParams.height = this.cellWidth * 4 * vertex.getSize() / 4;
		layoutParams.topMargin = this.cellWidth * vertex.getRow();
		layoutParams.leftMargin = this.cellWidth * vertex.getColumn();
		this.setLayoutParams(layoutParams);
	}

}
