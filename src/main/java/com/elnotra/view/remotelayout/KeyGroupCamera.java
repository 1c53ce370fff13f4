/*
 * Builds a one-key camera control: a single square KeyView centred over a background image that
 * fills the group. Both views are sized from the inherited cellWidth and the vertex size. The
 * constructor positions the group with setVertex, then creates and adds the children in
 * setCellWidth; bindKey and setRemoteStyle use those views, so they only work after construction.
 * Both views start dimmed and disabled, and bindKey brightens and enables them once a bound key
 * carries infrared codes.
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

public class KeyGroupCamera extends BaseKeyGroup {
	
	ImageView background;
    
    private KeyView keyView;

	public KeyGroupCamera(GridPosition vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup",
				"KeyGroupCamera.............vertex = " + vertex);
		this.groupType = KeyGroupType.KEY_GROUP_CAMERA;
		// The group's own layout params are set before any child view exists.
		this.setVertex(vertex);
		this.setCellWidth(vertex.getSize());
	}

	@Override
	protected final void setCellWidth(int size) {
		this.keyView = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The multiplication comes before the division, so integer rounding happens once. With
		// cellWidth 40 and size 4 the key is 40*5*4/4 = 200 px; with cellWidth 30 and size 1 it is
		// 150/4 = 37 px.
		params.width = this.cellWidth * 5 * size / 4;
		params.height = this.cellWidth * 5 * size / 4;
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		this.keyView.setLayoutParams(params);

		this.background = new ImageView(getContext());
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		this.background.setLayoutParams(params4);
		Bitmap bm = KeyImageFetcher.getInstance().loadKeyGroupBackground(
				KeyGroupType.KEY_GROUP_CAMERA, this.remoteStyle,
				new CameraImageCallback(this));
		if (bm != null) {
			// The inherited sdkVersion picks setBackgroundDrawable below Jelly Bean, where
			// setBackground does not exist. A null bitmap leaves the background empty at this
			// point.
			if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
				this.background.setBackgroundDrawable(new BitmapDrawable(getResources(),
						bm));
			} else {
				this.background.setBackground(new BitmapDrawable(getResources(), bm));
			}
		}
		this.addView(this.background);
		this.addView(this.keyView);
		
		// Dimmed and disabled until a key with infrared codes is bound
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			// View.setAlpha exists only from API 11, hence the guard. On older devices the views
			// are disabled but not dimmed.
			this.keyView.setAlpha(0.5f);
			this.background.setAlpha(0.5f);
		}
		
		this.keyView.setEnabled(false);
		this.keyViews.add(this.keyView);
		this.background.setEnabled(false);
	}

	@Override
	public final void bindKey(RemoteKey key) {
		if (key != null) {
			Logger.d(
					"BaseKeyGroup",
					"layoutKey.............key = " + key.getKeyType());
			// A key with a null or empty infrared list is still assigned below, but the views stay
			// dimmed and disabled. Nothing here disables them again once they are enabled.
			if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
				if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
					this.keyView.setAlpha(1.0f);
				}
				this.keyView.setEnabled(true);

				if (!this.background.isEnabled()) {
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.background.setAlpha(1.0f);
					}
					this.background.setEnabled(true);
				}
			}
			this.keyView.setKey(key);
		}
	}

	@Override
	public final void setRemoteStyle(SkinStyle remoteStyle) {
		// The comparison is by reference, so passing the current style again neither reloads the
		// background nor restyles the key.
		if (this.remoteStyle != remoteStyle) {
			this.remoteStyle = remoteStyle;

			Bitmap bm = KeyImageFetcher.getInstance().loadKeyGroupBackground(
					KeyGroupType.KEY_GROUP_CAMERA, remoteStyle,
					new CameraStyleCallback(this));
			if (bm != null) {
				if (sdkVersion < Build.VERSION_CODES.JELLY_BEAN) {
					this.background.setBackgroundDrawable(new BitmapDrawable(
							getResources(), bm));
				} else {
					this.background.setBackground(new BitmapDrawable(getResources(), bm));
				}
			}

			this.keyView.setStyle(remoteStyle);
		}
	}

	@Override
	public final void setVertex(GridPosition vertex) {
		this.vertex = vertex;

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}

		// The group is 10 by 20 quarter cells. With cellWidth 40 and size 4 it is 400 by 800 px
		// and sits at row × cellWidth, column × cellWidth.
		layoutParams.width = this.cellWidth * 10 * vertex.getSize() / 4;
		layoutParams.height = this.cellWidth * 20 * vertex.getSize() / 4;
		layoutParams.topMargin = this.cellWidth * vertex.getRow();
		layoutParams.leftMargin = this.cellWidth * vertex.getColumn();
		this.setLayoutParams(layoutParams);
	}

}
