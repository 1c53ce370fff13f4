/*
 * Turns every file under the pics/scenes asset folder into a selectable list row: the constructor
 * decodes each picture, scales it to the screen width, captions it from words in its file name and
 * stores it in itemList with the shared marker bitmap and its asset path. selectPosition flags one
 * row in selectedMap, and getView binds a row's data, showing the marker only on the flagged row.
 */
package com.elnotra.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.util.ScreenAdapter;
import com.ixtetro.icontrol.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择情景图片的Adapter
 * 
 */
public final class SceneImgAdapter extends BaseAdapter{
	/**
	 * Selection flag per list position. It is static, so building a new adapter replaces the map
	 * that every instance reads; loadScenes fills it with false for each loaded item.
	 */
	private static Map<Integer, Boolean> selectedMap;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * One map per scene picture with keys selectedImg, sceneImg, imgNote, imgPath and
	 * defaultSceneName, in the order the asset listing returned the file names.
	 */
	private ArrayList<Map<String, Object>> itemList;
	public SceneImgAdapter(Context context){
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		loadScenes();
	}
	
	private void loadScenes(){
		itemList = new ArrayList<Map<String,Object>>();
		try {
			AssetManager am = context.getAssets();
			Drawable selectedDrawable = context.getResources().getDrawable(R.drawable.img_selected);
			Bitmap selectedImg_bitmap = ((BitmapDrawable)selectedDrawable).getBitmap();
			String[] names = am.list("pics/scenes");
			Logger.d("SelecteSceneImgAdapter", "find " + names.length + " Image in folder pics/scenes");
			for(String name : names){
				Logger.d("SelecteSceneImgAdapter", "get img from " + name);
				InputStream is = am.open("pics/scenes/" + name);
				Map<String, Object> item = new HashMap<String, Object>();
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				// The instance is obtained before the static screenWidth is read. The scale maps
				// the picture's width onto the screen width: a 540-pixel-wide picture on a
				// 1080-pixel screen gives 2.0, so the stored bitmap is 1080 wide and twice as
				// tall.
				ScreenAdapter.getInstance(context);
				float scale = (float) (ScreenAdapter.screenWidth * 1.0 / bitmap.getWidth());
				String imgNote = "";
				String defaultSceneName = "";
				//设置图片点击状态
				item.put("selectedImg", selectedImg_bitmap);
				// The caption comes from the first substring that matches, in this order, so a
				// name holding both kitchen and tv is captioned as a kitchen. A match also sets
				// defaultSceneName to the same text.
				if(name.contains("bedroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_bedroom);
					defaultSceneName = imgNote;
				}else if(name.contains("bathroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_bathroom);
					defaultSceneName = imgNote;
				}else if(name.contains("diningroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_diningroom);
					defaultSceneName = imgNote;
				}else if(name.contains("guestroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_sportsroom);
					defaultSceneName = imgNote;
				}else if(name.contains("kidsroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_kidsroom);
					defaultSceneName = imgNote;
				}else if(name.contains("kitchen")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_kitchen);
					defaultSceneName = imgNote;
				}else if(name.contains("livingroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_livingroom);
					defaultSceneName = imgNote;
				}else if(name.contains("studyroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_studyroom);
					defaultSceneName = imgNote;
				}else if(name.contains("officeroom")){
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_officeroom);
					defaultSceneName = imgNote;
				}else if(name.contains("tv")){
					imgNote = context.getString(R.string.MachineType_tv);
					defaultSceneName = imgNote;
				}else if(name.contains("air")){
					imgNote = context.getString(R.string.MachineType_air_conditioner);
					defaultSceneName = imgNote;
				}else if(name.contains("dvd")){
					imgNote = "DVD";
					defaultSceneName = imgNote;
				}else if(name.contains("fan")){
					imgNote = context.getString(R.string.MachineType_fan);
					defaultSceneName = imgNote;
				}else if(name.contains("projector")){
					imgNote = context.getString(R.string.MachineType_projector);
					defaultSceneName = imgNote;
				}else if(name.contains("slr")){
					imgNote = context.getString(R.string.MachineType_camera);
					defaultSceneName = imgNote;
				}else if(name.contains("stb")){
					imgNote = context.getString(R.string.MachineType_stb);
					defaultSceneName = imgNote;
				}else if(name.contains("ipt")){
					imgNote = "IPTV";
					defaultSceneName = imgNote;
				}else if(name.contains("amplifier")){
					imgNote = context.getString(R.string.MachineType_amplifier);
					defaultSceneName = imgNote;
				}else{
					// No word matched: the caption is a generic scene label and defaultSceneName
					// stays empty.
					imgNote = context.getString(R.string.SelecteSceneImgAdapter_scene_img);
				}
				//按屏幕宽度缩放情景图片
				Bitmap sceneBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
				if(scale != 1.0f){
					Matrix matrix = new Matrix();
					matrix.setScale(scale, scale);
					// Both axes use the same factor, so the aspect ratio is kept; filtering
					// smooths the resized pixels.
					sceneBitmap = Bitmap.createBitmap(sceneBitmap, 0, 0, sceneBitmap.getWidth(), sceneBitmap.getHeight(), matrix, true);
				}
				item.put("sceneImg", sceneBitmap);
				item.put("imgNote", imgNote);
				item.put("imgPath", "pics/scenes/" + name);
				item.put("defaultSceneName", defaultSceneName);
				itemList.add(item);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		//选中标识的HashMap
		selectedMap = new HashMap<Integer, Boolean>();
		// One false flag per item keeps selectedMap.get non-null for every position getView can
		// receive.
		for(int i=0;i<itemList.size();i++){
			selectedMap.put(i, false);
		}
	}
	
	/**
	 * 设置选中状态
	 * @param position
	 */
	public void selectPosition(int position){
		// Only the given position ends up true, and a position outside the list clears every flag.
		// Rows change on screen only when getView runs again.
		for(int i=0;i<itemList.size();i++){
			if(i == position){
				selectedMap.put(i, true);
			}else{
				selectedMap.put(i, false);
			}
		}
	}

	
	
	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses the holder stored in a recycled view's tag and rebinds every field, including marker
	 * visibility, so nothing from the row it last showed carries over.
	 */
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SceneImgViewHolder viewHolder = null;
		if(view == null){
			viewHolder = new SceneImgViewHolder();
			view = inflater.inflate(R.layout.scene_img_listview_items_layout, null);
			viewHolder.selectImg = (ImageView) view.findViewById(R.id.selectImg_imgview);
			viewHolder.sceneImg = (ImageView) view.findViewById(R.id.sceneimg_ImgView);
			viewHolder.imgNote = (TextView) view.findViewById(R.id.imgNote_TextView);
			viewHolder.imgPath = (TextView) view.findViewById(R.id.img_path_TextView);
			view.setTag(viewHolder);
		}else{
			viewHolder = (SceneImgViewHolder) view.getTag();
		}
		viewHolder.selectImg.setImageBitmap((Bitmap)itemList.get(position).get("selectedImg"));
		viewHolder.imgNote.setText(itemList.get(position).get("imgNote").toString());
		viewHolder.sceneImg.setImageBitmap((Bitmap)itemList.get(position).get("sceneImg"));
		viewHolder.sceneImg.setTag(itemList.get(position).get("imgNote").toString());
		viewHolder.imgPath.setText(itemList.get(position).get("imgPath").toString());
		// INVISIBLE rather than GONE keeps the marker's space, so a row keeps the same layout
		// whether or not it is selected.
		if(selectedMap.get(position)){
			viewHolder.selectImg.setVisibility(View.VISIBLE);
		}else{
			viewHolder.selectImg.setVisibility(View.INVISIBLE);
		}
		return view;
	}

}
