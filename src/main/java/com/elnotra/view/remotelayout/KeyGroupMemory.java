/*
 * Lays out two memory keys side by side, one on the left edge and one on the right, with no
 * background image. The constructor sizes the group with setVertex and then builds both views in
 * setCellWidth, which must come before any bindKey or setRemoteStyle call. Both keys start dimmed
 * and disabled. bindKey puts each key on the view matching its type and enables that view only
 * when the key carries infrared codes.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.os.Handler;
import android.widget.RelativeLayout;

import com.elnotra.entity.GridPosition;
import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

public class KeyGroupMemory extends BaseKeyGroup {

	private KeyView keyOne;
	private KeyView keyTwo;

	public KeyGroupMemory(GridPosition vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = " + vertex);
		this.groupType = KeyGroupType.KEY_GROUP_MEMORY_KEY;
		this.setVertex(vertex);
		this.setCellWidth(vertex.getSize());
	}

	@Override
	protected final void setCellWidth(int size) {
		this.keyOne = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Both keys are 4 quarter cells square; with cellWidth 40 and size 2 each is 80 px.
		params.width = this.cellWidth * 4 * size / 4;
		params.height = this.cellWidth * 4 * size / 4;
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		this.keyOne.setLayoutParams(params);

		this.keyTwo = new KeyView(this.remote, handler);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.width = this.cellWidth * 4 * size / 4;
		params2.height = this.cellWidth * 4 * size / 4;
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		this.keyTwo.setLayoutParams(params2);

		// Dimmed and disabled until keys with infrared codes are bound
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
			this.keyOne.setAlpha(0.5f);
			this.keyTwo.setAlpha(0.5f);
		}

		this.keyOne.setEnabled(false);
		this.keyTwo.setEnabled(false);

		this.keyViews.add(this.keyOne);
		this.keyViews.add(this.keyTwo);

		this.addView(this.keyOne);
		this.addView(this.keyTwo);

	}

	@Override
	public final void bindKey(RemoteKey key) {
		if (key != null) {
			Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getKeyType());
			// memorykey_one goes to the left view and memorykey_two to the right; any other type
			// is ignored.
			switch (key.getKeyType()) {
			case memorykey_one:
				// The key is assigned even without infrared codes. Only a non-empty code list
				// brightens and enables the view, and nothing here disables it again.
				this.keyOne.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyOne.setAlpha(1.0f);
					}
					this.keyOne.setEnabled(true);

				}
				break;
			case memorykey_two:
				this.keyTwo.setKey(key);
				if (key.getInfrareds() != null && key.getInfrareds().size() > 0) {
					if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1) {
						this.keyTwo.setAlpha(1.0f);
					}
					this.keyTwo.setEnabled(true);
				}
				break;
			}
		}
	}

	@Override
	public final void setRemoteStyle(SkinStyle remoteStyle) {
		// A reference comparison skips reapplying the same style. This group has no background to
		// reload, so only the keys are restyled.
		if (this.remoteStyle != remoteStyle) {
			this.remoteStyle = remoteStyle;
			this.keyOne.setStyle(remoteStyle);
			this.keyTwo.setStyle(remoteStyle);
		}
	}

	@Override
	public final void setVertex(GridPosition vertex) {
		this.vertex = vertex;
		// Reuses existing params if present; they must be RelativeLayout params, or the cast
		// throws ClassCastException.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		}
		// The group is 8 by 4 quarter cells, exactly two key widths. With cellWidth 40 and size 2
		// it is 160 by 80 px, so the two edge-aligned keys meet in the middle.
		layoutParams.width = this.cellWidth * 8 * vertex.getSize() / 4;
		layoutParams.height = this.cellWidth * 4 * vertex.getSize() / 4;
		// Margins are whole cells: row 3 with cellWidth 40 gives a top margin of 120 px.
		layoutParams.topMargin = this.cellWidth * vertex.getRow();
		layoutParams.leftMargin = this.cellWidth * vertex.getColumn();
		this.setLayoutParams(layoutParams);
	}

}
