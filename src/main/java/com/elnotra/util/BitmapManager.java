/*
 * Loads button images from the app's assets and keeps them in a two-level in-memory cache, keyed
 * first by skin style name and then by key name. loadOptimalImages gets a machine's key list from
 * the database and picks a language folder from the current locale. It passes each key to
 * loadButtonBitmap, which builds the asset path and calls decodeAsset only on a miss or a recycled
 * entry. recycleBitmaps empties the cache for reuse, while destroy also drops the map, so the next
 * load rebuilds it.
 */
package com.elnotra.util;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.elnotra.app.IControlApplication;
import com.elnotra.database.DatabaseManager;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;
import com.ixtetro.icontrol.util.WeakRefRecycler;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

public final class BitmapManager {
	
	/**
	 * Maps a style name to an inner map of key name to bitmap. It is null until the first
	 * loadOptimalImages call and again after destroy; loadButtonBitmap expects the style's inner
	 * map to exist already.
	 */
	private Map<String,Map<String,Bitmap>> bitmapCache;
	private Context context;
	private boolean initialized;
	private RemoteStateManager skinProvider;
	/**
	 * 单例对象
	 */
	private static BitmapManager instance;
	
	private BitmapManager() {
		context = IControlApplication.getAppContext();
		initialized = false;
		skinProvider = RemoteStateManager.getInstance();
		sdkVersion = Build.VERSION.SDK_INT;
	}
	
	/**
	 * 获取单例对象
	 * @return 所创建的单例对象
	 */
	public synchronized static BitmapManager getInstance() {
		// Creation happens under the class lock, so concurrent first calls share one instance.
		if (instance == null) {
			instance = new BitmapManager();
		}
		return instance;
	}
	
	/**
	 * Decodes an asset with the same options as button loading but does not cache it, so
	 * recycleBitmaps and destroy never recycle the result; the caller owns it.
	 */
	public Bitmap loadAsset(String filename) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A null preferred config lets the decoder choose the bitmap format.
		options.inPreferredConfig = null;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;

		return decodeAsset(filename, options);
	}
	private int sdkVersion;

	public void loadOptimalImages(MachineType type) {
		
		List<KeyType> keys = DatabaseManager.getInstance().getKeyTypesForMachine(type);
		SkinStyle style = SkinStyle.black;
		// The memory key is always loaded as well; this requires the database to return a list
		// that supports add.
		keys.add(KeyType.memorykey);
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = null;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inDither = false;
		
		Logger.debug("BitmapManager", "loadCtrOptimalImgs.............................................mContext = " + context);
		Configuration config = context.getResources().getConfiguration();
		String lang = "";
		// Only zh_CN maps to zh-rCN/ and only zh_TW to zh-rTW/; any other locale, zh_HK included,
		// falls back to en-rUS/.
		if (config.locale.equals(Locale.CHINA)||config.locale.equals(Locale.SIMPLIFIED_CHINESE)) {
			lang = "zh-rCN/";
		}else if(config.locale.equals(Locale.TAIWAN)||config.locale.equals(Locale.TRADITIONAL_CHINESE)){
			lang = "zh-rTW/";
		} else {
			lang = "en-rUS/";
		}
		
		if (bitmapCache == null) {
			bitmapCache = new HashMap<String, Map<String,Bitmap>>();
		}   
		
		String dir = "/" + SkinStyle.black.toString() + "/";
		Map<String,Boolean> cache = new HashMap<String,Boolean>();
		// The style map must exist before the loop because loadButtonBitmap reads it without a
		// null check.
		if(bitmapCache.get(style.toString())==null){
			Map<String,Bitmap> styleCache = new HashMap<String,Bitmap>();
			bitmapCache .put(style.toString(), styleCache);
		}
		
		for (KeyType key : keys) {
			Bitmap bitmap = loadButtonBitmap(key, style, lang, options);
			Logger.info("BitmapManager", "按钮图片-> " + bitmap);
			cache.put(key.toString(), true);
		}
	}
	
	/**
	 * 判断当前实例的初始化状态
	 * @return 当前实例的初始化状态
	 */
	public boolean isInitialized() {
		return initialized;
	}
	
	/**
	 * Recycles every live bitmap and empties the cache but keeps the map object, so a later
	 * loadOptimalImages fills the same map again.
	 */
	public void recycleBitmaps() {
		if(bitmapCache != null){
			Logger.verbose("BitmapManager", "图片集合不为null，回收。。。。。");
    		Iterator<Entry<String, Map<String,Bitmap>>> iterator  = bitmapCache.entrySet().iterator();
    		Iterator<Entry<String, Bitmap>> it;
    		Entry<String, Bitmap> tmp;  
    		while (iterator.hasNext()) {  
    			Entry<String, Map<String,Bitmap>> map =  iterator.next(); 
    			if(map.getValue() != null){
    				it = map.getValue().entrySet().iterator();
    				while(it.hasNext()) {
    					tmp = it.next();
    					Bitmap bitmap = tmp.getValue();
    					if (bitmap != null && !bitmap.isRecycled()) {
    						bitmap.recycle();
    						WeakRefRecycler.track(bitmap);
    						tmp.setValue(null);
    					}
    				} 
    			}
    		}  			
    		bitmapCache.clear();
    	}
	}
	
	/**
	 * Recycles the same way as recycleBitmaps, then drops the map, the skin provider and the
	 * initialized flag; a following loadOptimalImages creates a new map.
	 */
	public void destroy() {
		if(bitmapCache != null){
			Logger.verbose("BitmapManager", "图片集合不为null，回收。。。。。");
			Iterator<Entry<String, Map<String,Bitmap>>> iterator  = bitmapCache.entrySet().iterator();
			Iterator<Entry<String, Bitmap>> it;
			Entry<String, Bitmap> tmp;  
			while (iterator.hasNext()) {  
				Entry<String, Map<String,Bitmap>> map =  iterator.next(); 
				if(map.getValue() != null){
					it = map.getValue().entrySet().iterator();
					while(it.hasNext()) {
						tmp = it.next();
						Bitmap bitmap = tmp.getValue();
						if (bitmap != null && !bitmap.isRecycled()) {
							bitmap.recycle();
							WeakRefRecycler.track(bitmap);
							tmp.setValue(null);
						}
					} 
				}
			}  			
			bitmapCache.clear();
			bitmapCache = null;
		}else Logger.warn("BitmapManager", "图片集合为null。。。。。");
		skinProvider = null;
		initialized = false;
	}
	
	/**
	 * Returns the cached bitmap for the key, or decodes it from assets when the key is missing or
	 * its bitmap was recycled, and stores the new one under the key name.
	 */
	private Bitmap loadButtonBitmap(KeyType key, SkinStyle style, String lang, BitmapFactory.Options options) {
		String dir = "/" + style.toString() + "/";
		Bitmap bmp = null;
		Map<String,Bitmap> cache =  null;
		cache = bitmapCache.get(style.toString());
		
		Logger.debug("BitmapManager", "尝试获取按钮图片-> " + key.toString());
		bmp = cache.get(key.toString());
		if (bmp == null || bmp.isRecycled()) {
			Logger.warn("BitmapManager", "@@@@@@@@@@@@@@@@@@@@@@@  加载按钮图片-> " + key.toString());
			String file = null;
			// Localized cases read from the language folder, e.g. freeze with zh-rCN/ gives
			// pics/skins/<style>/zh-rCN/<key>.png. Paired up and down keys share up.png and
			// down.png, and any other key uses pics/skins/<style>/<key>.png.
			switch (key) {
			case freeze:
				file = "pics/skins" + dir + lang + key.toString() + ".png";
				break;
			case vol_up:
			case channel_up:
			case d_zoom_up:
			case temp_up:
				file = "pics/skins" + dir + "up.png";
				break;
			case vol_down:
			case channel_down:
			case d_zoom_down:
			case temp_down:
				file = "pics/skins" + dir + "down.png";
				break;
			case wind_velocity:
			case wind_amount:
			case wind_class:
			case screen:
			case video:
			case subtitles:
			case mode:
				file = "pics/skins" + dir + lang + key.toString() + ".png";
				break;
			case head_shaking:
				file = "pics/skins" + dir + lang + key.toString() + ".png";
				break;
			case base_oval_blue:
			case base_oval_cyan:
			case base_oval_green:
			case base_oval_orange:
			case base_oval_purple:
			case base_oval_red:
			case base_oval_yellow:
				// Color bases ignore style and language and come from one shared folder.
				file = "pics/skins/colors/" + key.toString() + ".png";
				break;
			case title:
			case reset:
			case menu_exit:
			case standard:
			case sound_channel:
			case language:
			case menu:
				file = "pics/skins" + dir + lang + key.toString() + ".png";
				break;
			default:
				file = "pics/skins" + dir + key.toString() + ".png";
				break;
			}
			try {
				bmp = decodeAsset(file, options);
				cache.put(key.toString(), bmp);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		Logger.info("BitmapManager", "按钮图片-> " + bmp);
		return bmp;
	}
	
	private Bitmap decodeAsset(String filename, BitmapFactory.Options options) throws IOException {
        // Opens the path relative to the assets root; decodeStream returns null for undecodable
        // data, and that null is passed back as is.
        InputStream inputStream = context.getAssets().open(filename);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        WeakRefRecycler.track(inputStream);
        return bitmap;
	}
	
}
