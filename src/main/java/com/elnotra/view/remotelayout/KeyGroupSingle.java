/*
 * Lays out a remote-control group that holds one key on a grid of square cells. The constructor
 * places the group with setVertex, then setCellWidth builds the key view, dimmed and disabled.
 * bindKey attaches a RemoteKey, enables the view when the key is usable, and enlarges the group
 * and key together for a few key types.
 */
package com.elnotra.view.remotelayout;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.elnotra.entity.GridPosition;
import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.Remote;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

/**
 * 单键的组类型控件
 *
 */
public class KeyGroupSingle extends BaseKeyGroup{

	private KeyView keyView;
	
	public KeyGroupSingle(GridPosition vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup", "KeyGroupSingle.............vertex = "+ vertex);
		groupType = KeyGroupType.KEY_GROUP_SINGLE;
		// setVertex runs first so the group already has layout params when bindKey reads them
		// back.
		setVertex(vertex);
		setCellWidth(vertex.getSize());
	}
	
	@Override
	protected final void setCellWidth(int size){
		keyView = new KeyView(remote, handler);
		// The side is cellWidth*4*size/4, which equals cellWidth*size; for example, cellWidth 30
		// and size 2 give 240/4 = 60.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(cellWidth * 4 * size / 4, cellWidth * 4 * size / 4);
		keyView.setLayoutParams(params);
		// setAlpha exists only above API 10, so older devices show the disabled key without the
		// half-transparent look.
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){ //半透明设置
			keyView.setAlpha(0.5f);
		}
		keyView.setEnabled(false);
		keyViews.add(keyView);
		this.addView(keyView);
	}

	@Override
	public final void bindKey(RemoteKey key) {
		if(key != null){
			Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getKeyType());
			keyView.setKey(key);
			// A key counts as usable when it is a Favorites, Numbers or Custom key, or when it
			// carries at least one infrared code; any other key stays dimmed and disabled.
			if(key.getKeyType() == KeyType.Favorites || key.getKeyType() == KeyType.Numbers || key.getKeyType() == KeyType.Custom || (key.getInfrareds() != null && key.getInfrareds().size() > 0)){
				if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){ //半透明设置
					keyView.setAlpha(1.0f);
				}
				keyView.setEnabled(true);
			}
			RelativeLayout.LayoutParams groupParams  = (RelativeLayout.LayoutParams) getLayoutParams();
			RelativeLayout.LayoutParams keyParams    = (RelativeLayout.LayoutParams) keyView.getLayoutParams();
			switch (key.getKeyType()) {
			case memorykey:
			case Favorites:
				// Memory and Favorites keys grow by half, so a 60-pixel side becomes 60*6/4 = 90,
				// and the group and key are scaled alike so they stay the same size.
				groupParams.width  = groupParams.width*6/4;
				groupParams.height = groupParams.height*6/4;
				setLayoutParams(groupParams);
				
				keyParams.width    = keyParams.width*6/4;
				keyParams.height   = keyParams.height*6/4;
				keyView.setLayoutParams(keyParams);
				Logger.d("BaseKeyGroup", "KeyGroupSingle.............groupParams.width = "+groupParams.width+",groupParams.height="+groupParams.height);
				break;
			case shutter_one:
				// shutter_one grows by a quarter, for example 60*5/4 = 75.
				groupParams.width  = groupParams.width*5/4;
				groupParams.height = groupParams.height*5/4;
				setLayoutParams(groupParams);
				
				keyParams.width    = keyParams.width*5/4;
				keyParams.height   = keyParams.height*5/4;
				keyView.setLayoutParams(keyParams);
				Logger.d("BaseKeyGroup", "KeyGroupSingle.............groupParams.width = "+groupParams.width+",groupParams.height="+groupParams.height);
				break;
			default:
				break;
			}
			keyView.setVisibility(View.VISIBLE);
		}

	}
	
	@Override
	public final void setRemoteStyle(SkinStyle style) {
		// Styles are compared by reference, so setting the same style again skips restyling the
		// key.
		if(remoteStyle != style){
			remoteStyle = style;
			keyView.setStyle(style);
		}
	}

	@Override
	public final void setVertex(GridPosition vertex) {
		Logger.e("BaseKeyGroup", "layoutGroup.................vertex.size = "+ vertex.getSize());
		this.vertex = vertex;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
		//如果have null, 则new一个
		if(null == params){
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.width = cellWidth * 4 * vertex.getSize() /4;
			params.height = cellWidth * 4 * vertex.getSize()/4;
		}
		// The margins put the group's top-left corner on its grid cell; for example, row 3 and
		// column 1 with cellWidth 30 give top 90 and left 30.
		params.topMargin = cellWidth * (vertex.getRow());
		params.leftMargin = cellWidth * vertex.getColumn();
		Logger.d("BaseKeyGroup", "KeyGroupSingle.............groupParams.width = "+params.width+",groupParams.height="+params.height);
		Logger.logMessage("BaseKeyGroup", "KeyGroupSingle.............groupParams.topMargin = "+params.topMargin+",groupParams.leftMargin="+params.leftMargin);
		this.setLayoutParams(params);
	}

}
