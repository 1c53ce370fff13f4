/*
 * Lays out a vertical pair of keys, such as up/down for volume or channel, over a shared
 * background image. setVertex sizes the group one cell wide and three tall, then setCellWidth adds
 * the background and two dimmed, disabled key views. bindKey sends each RemoteKey to the top or
 * bottom view by its type and enables that view when the key has infrared codes. On the first bind
 * it also chooses the group type that selects the background bitmap, and setRemoteStyle reloads
 * that bitmap and restyles both keys.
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

/**
 * 垂直排列的组键
 *
 */
public class KeyGroupVer extends BaseKeyGroup {

	private KeyView upKeyView;//上方按钮
	private KeyView downKeyView;//下方按钮
	
	/**
	 * This full-size image sits behind both keys, and its enabled state records whether either key
	 * has become active.
	 */
	ImageView groupBackground;
	
	public KeyGroupVer(GridPosition vertex, Remote remote, Handler handler) {
		super(vertex, remote, handler);
		Logger.d("BaseKeyGroup", "KeyGroupMenu.............vertex = "+ vertex);
		setVertex(vertex);
		setCellWidth(vertex.getSize());
	}

	@Override
	protected final void setCellWidth(int size) {
		//上键
		upKeyView = new KeyView(remote, handler);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each key is a square of cellWidth*size, so cellWidth 30 and size 1 give 30 by 30.
		params.width = cellWidth*4*size/4;
		params.height = cellWidth*4*size/4;
		// The up key is pinned to the top edge and the down key to the bottom, so in a group three
		// keys tall the middle third stays empty.
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		upKeyView.setLayoutParams(params);
		//下键
		downKeyView=new KeyView(remote, handler);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params1.width = cellWidth*4*size/4;
		params1.height = cellWidth*4*size/4;
		params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params1.addRule(RelativeLayout.CENTER_HORIZONTAL);
		downKeyView.setLayoutParams(params1);
		//背景
		groupBackground = new ImageView(this.getContext());
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		groupBackground.setLayoutParams(params2);
		
		if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){ //半透明设置
			upKeyView.setAlpha(0.5f);
			downKeyView.setAlpha(0.5f);
			groupBackground.setAlpha(0.5f);
		}
		
		upKeyView.setEnabled(false);
		downKeyView.setEnabled(false);
		groupBackground.setEnabled(false);

		keyViews.add(upKeyView);
		keyViews.add(downKeyView);
	
		// RelativeLayout draws children in the order they are added, so adding the background
		// first keeps it beneath both keys.
		this.addView(groupBackground); //先添加背景

		this.addView(upKeyView);
		this.addView(downKeyView);
	}

	@Override
	public final void bindKey(RemoteKey key) {
		if(key != null){
			Logger.d("BaseKeyGroup", "layoutKey.............key = " + key.getKeyType());
			switch (key.getKeyType()) {
			case channel_up:   //频道加
			case vol_up:       //音量加
			case temp_up:      //温度加
			case d_zoom_up:    //缩放加
			case previous:     //上一页
				upKeyView.setKey(key);
				// Only a key with at least one infrared code is enabled; a key without codes is
				// still bound but stays dimmed.
				if(key.getInfrareds() != null && key.getInfrareds().size() > 0){
					if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){ //半透明设置
						upKeyView.setAlpha(1.0f);
					}
					upKeyView.setEnabled(true);
					// The background lights up with whichever half is enabled first, and this
					// check keeps later enables from repeating the work.
					if(!groupBackground.isEnabled()){
						if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){ //半透明设置
							groupBackground.setAlpha(1.0f);
						}
						groupBackground.setEnabled(true);
					}
				}
				break;
			case channel_down:  //频道减
			case vol_down:      //音量减
			case temp_down:     //温度减
			case d_zoom_down:   //缩放减
			case next:          //下一页
				downKeyView.setKey(key);
				if(key.getInfrareds() != null && key.getInfrareds().size() > 0){
					if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){ //半透明设置
						downKeyView.setAlpha(1.0f);
					}
					downKeyView.setEnabled(true);
					if(!groupBackground.isEnabled()){
						if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD_MR1){ //半透明设置
							groupBackground.setAlpha(1.0f);
						}
						groupBackground.setEnabled(true);
					}
				}
				break;
			default:
				break;
			}
			
			//设置背景图片
			if(groupBackground.getBackground() == null){
				switch (key.getKeyType()) {
				case channel_up:  //频道加
				case channel_down://频道减
					groupType = KeyGroupType.KEY_GROUP_VER_CHANNEL;
					break;
				case vol_up:      //音量加
				case vol_down:    //音量减
					groupType = KeyGroupType.KEY_GROUP_VER_VOICE;
					break;
				case temp_up:     //温度加
				case temp_down:   //温度减
					groupType = KeyGroupType.KEY_GROUP_VER_TEMP;
					break;
				case d_zoom_up:   //缩放加
				case d_zoom_down: //缩放减
					groupType = KeyGroupType.KEY_GROUP_VER_ZOOM;
					break;
				case previous:    //上一页
				case next:        //下一页
					groupType = KeyGroupType.KEY_GROUP_VER_PAGE;
					break;
				default:
					break;
				}
				// A key outside these pairs leaves groupType as it was, and a null type means
				// there is no image to load.
				if(groupType != null){
					Logger.d("BaseKeyGroup", "KeyGroupVer......................................groupType = "+groupType);
					// The callback wraps this group and goes along with the request; a null bitmap
					// leaves the background unset, so the next bind tries again.
					Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBackground(groupType, remoteStyle, new KeyGroupVerBitmapCallback(this));
					if(bitmap != null){
						// setBackground exists only from API 16, so older versions use
						// setBackgroundDrawable.
						if (sdkVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
							groupBackground.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));
						}else{
							groupBackground.setBackground(new BitmapDrawable(getResources(),bitmap));
						}
					}
				}
			}
		}
	}
	
	@Override
	public final void setRemoteStyle(SkinStyle style) {
		if(remoteStyle != style){
			remoteStyle = style;
			// Without a group type no key has chosen an image yet, so only the key views are
			// restyled.
			if(groupType!=null){
				Bitmap bitmap = KeyImageFetcher.getInstance().loadKeyGroupBackground(groupType, style, new KeyGroupVerBitmapCallback(this));
				if(bitmap != null){
					if (sdkVersion < android.os.Build.VERSION_CODES.JELLY_BEAN) {
						groupBackground.setBackgroundDrawable(new BitmapDrawable(getResources(),bitmap));
					}else{
						groupBackground.setBackground(new BitmapDrawable(getResources(),bitmap));
					}
				}
			}
			upKeyView.setStyle(style);
			downKeyView.setStyle(style);
		}
	}

	@Override
	public final void setVertex(GridPosition vertex) {
		this.vertex=vertex;
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)getLayoutParams();
		if(null == params){
			params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		}
		// Width and height are always recomputed here: one key wide and three tall, so cellWidth
		// 30 and size 1 give 30 by 90 (12*30/4).
		params.width = cellWidth*4*vertex.getSize()/4;
		params.height = cellWidth*12*vertex.getSize()/4;
		
		params.topMargin = cellWidth*vertex.getRow();
		params.leftMargin = cellWidth*vertex.getColumn();
		this.setLayoutParams(params);
	}

}
