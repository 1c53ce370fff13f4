/*
 * Serves remote-control key images and key-group backgrounds from a synchronized map of soft
 * references keyed by "style&name". Each load method returns the cached bitmap when it is still
 * reachable and not recycled. Otherwise it returns null and starts a new loader thread, passing it
 * this fetcher, the cache key and a handler that wraps the caller's callback. Callers must
 * therefore treat null as not yet available. clearCache empties the map and drops the singleton,
 * so the next getInstance builds a fresh fetcher.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

import com.elnotra.entity.keygroup.KeyGroupType;
import com.ixtetro.icontrol.entity.remote.KeyType;
import com.ixtetro.icontrol.entity.remote.MachineType;
import com.ixtetro.icontrol.entity.remote.RemoteKey;
import com.ixtetro.icontrol.entity.remote.SkinStyle;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class KeyImageFetcher {
	
	private static KeyImageFetcher			instance;
	
	/**
	 * The garbage collector may clear these soft references. A present key whose reference was
	 * cleared counts as a miss and triggers a new load.
	 */
	Map<String, SoftReference<Bitmap>>				bitmapCache;
	
	KeyImageLoader										keyHelper;
	
	private KeyImageFetcher() {
		
		bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
		
		keyHelper = new KeyImageLoader();
	}

	public static synchronized KeyImageFetcher getInstance() {
		
		if (instance == null) {
			instance = new KeyImageFetcher();
		}
		return instance;
	}
	
	/**
	 * 加载按键背景，默认的是按键背景纯色SkinStyle.white的
	 * @param keyType
	 * @return
	 */
	public final Bitmap loadKeyGroupBackground(KeyGroupType keyType, final SkinStyle style, final BitmapCallback2 callback) {
		Logger.d("KeyImageFetcher", "loadKeyGroupBg....#############.....keyType = " + keyType + ",style = " + style);
		if (keyType == null) {
			return null;
		}
			
		SkinStyle 	path = style;
		// A null style falls back to white, so a null style shares cache entries with the white
		// style. A style S and a type T give the key "S&T".
		if (path == null) {
			path = SkinStyle.white;
		}
		String imageKey 	= path.toString() + "&" + keyType.toString();

		if( bitmapCache.containsKey(imageKey)) {
			SoftReference<Bitmap>	softReference = bitmapCache.get(imageKey);
			Logger.d("KeyImageFetcher", "loadKeyGroupBg....softReference = " + softReference);
	    	Bitmap 	bitmap = softReference.get();
	    	if( bitmap != null && !bitmap.isRecycled() ) {
	    		return bitmap;
	    	}
		}
		
		final String groupKey = imageKey;
		
		final KeyGroupBgHandler handler = new KeyGroupBgHandler(this, keyType, callback);
		
		new KeyGroupBgLoadThread(this, keyType, path, groupKey, handler).start();
		
		return null;
	}	
	
	/**
	 * 异步加载按键图片并返回
	 */
	public final Bitmap loadKeyImageByKey(RemoteKey button, SkinStyle style, final BitmapCallback callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....#############.....key = "	+ button + ",style = " + style);

		// Requires a key type and an id, and returns null without starting a thread otherwise. The
		// cache key ignores the id, so keys of the same type and style share one image.
		if (button == null || button.getKeyType() == null || button.getId() == null) {

			return null;
		}

		SkinStyle 	path = style;
		if (path == null) {
			path = SkinStyle.white;
		}
		String imageKey			= path.toString() + "&" + button.getKeyType().toString();

		if (bitmapCache.containsKey(imageKey)) {
			Bitmap img = bitmapCache.get(imageKey).get();
			/** 已被回收的图片不能用 **/
			if (img != null && !img.isRecycled()) {
				return img;
			}
		}

		final String buttonKey	= imageKey;
		final KeyImageHandler handler = new KeyImageHandler(this, callback, button);
		
		new KeyImageLoadThread(this, button, path, buttonKey, handler).start();
		
		return null;
	}
	
	/**
	 * Same as loadKeyImage with no machine type, so previous and next keys use the plain
	 * style&type key.
	 */
	public final Bitmap loadKeyImageSimple(KeyType keyType, final SkinStyle style, final BitmapCallback3 callback) {
		return loadKeyImage(keyType, style, null, callback);
	}

	/**
	 * 异步加载按键图片，默认的是按键背景纯色SkinStyle.white的，IPTV和机顶盒的上下页按键使用各自的图片
	 */
	public final Bitmap loadKeyImage(KeyType keyType, final SkinStyle style, final MachineType machineType, final BitmapCallback3 callback) {
		Logger.d("KeyImageFetcher", "loadKeyImage....#############.....keyType = " + keyType + ",style = " + style);
		
		if (keyType == null) {
			return null;
		}

		SkinStyle 	path = style;
		if (path == null) {
			path = SkinStyle.white;
		}
		String imageKey = "";
		// IPTV and STB replace previous and next with their own page-up and page-down image names.
		// Any other machine type, or null, uses style&type; for example, STB with KeyType.next
		// gives "<style>&stb_page_down".
		if (machineType == MachineType.IPTV) {
			if (keyType == KeyType.previous) {
				imageKey 		= path.toString() + "&iptv_page_up";
			} else if (keyType == KeyType.next) {
				imageKey 		= path.toString() + "&iptv_page_down";
			} else {
				imageKey 		= path.toString() + "&" + keyType.toString();
			}
		} else if (machineType == MachineType.STB) {
			if (keyType == KeyType.previous) {
				imageKey 		= path.toString() + "&stb_page_up";
			} else if (keyType == KeyType.next) {
				imageKey 		= path.toString() + "&stb_page_down";
			} else {
				imageKey 		= path.toString() + "&" + keyType.toString();
			}
		} else {
			imageKey 		= path.toString() + "&" + keyType.toString();
		}

		if (bitmapCache.containsKey(imageKey)) {
			Bitmap img = bitmapCache.get(imageKey).get();
			/** 已被回收的图片不能用 **/
			if (img != null && !img.isRecycled()) {
				Logger.e("KeyImageFetcher", "loadKeyImage..##############..从缓存中获取到按钮图片............keyType = " + keyType);
				return img;
			}
		}
		
		final String buttonKey	= imageKey;
		
		final KeyTypeImageHandler handler = new KeyTypeImageHandler(this, callback, keyType);
		
		// A new thread starts on every miss, including a repeated miss for a key whose earlier
		// load is still running.
		new KeyTypeImageLoadThread(this, keyType, path, machineType, buttonKey, handler).start();
		
		return null;
	}
	
	public final void clearCache() {
		
		if( bitmapCache != null ) {
			
			bitmapCache.clear();
		}
		
		// After this call, anyone still holding this object sees keyHelper null, while getInstance
		// returns a new fetcher.
		instance = null;
		
		keyHelper = null;
	}
}
