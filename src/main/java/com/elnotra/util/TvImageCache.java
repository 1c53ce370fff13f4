/*
 * Loads program posters and channel logos, keeping soft references in one synchronized map keyed
 * by image URL. Posters are looked up by the full-size URL first and the small URL second. The
 * sync and local methods load on the calling thread. loadTvShowImageAsync and loadChannelLogo
 * return a cached bitmap, or else return null and start a thread that fills the map and reports
 * through a handler. That handler is created with the Handler constructor, which needs a Looper,
 * so both async methods must be called from a looper thread.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;

import com.elnotra.tv.TvPictureLoader;
import com.ixtetro.icontrol.tv.entity.TvPicture;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class TvImageCache {

	private static TvImageCache	instance;
	/**
	 * The load threads write to this map directly. Entries whose bitmap was collected stay in the
	 * map and count as misses.
	 */
	Map<String, SoftReference<Bitmap>>				bitmapCache;

	private TvImageCache() {

		bitmapCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Bitmap>>());
	}

	public static TvImageCache getInstance() {

		if (instance == null) {
			instance = new TvImageCache();
		}
		return instance;
	}

	/**
	 * 异步加载节目海报
	 */
	public final Bitmap loadTvShowImageAsync(final TvPicture tvshow_img,
			final ImageCallback callback) {

		if (tvshow_img == null) {

			return null;
		}

		// The small-URL entry is checked only when the full URL is null or absent from the map. A
		// full-URL key whose reference was cleared goes straight to loading, even if the small
		// image is cached.
		if( tvshow_img.getUrl() != null && bitmapCache.containsKey(tvshow_img.getUrl())) {
			
			SoftReference<Bitmap>	softReference = bitmapCache.get(tvshow_img.getUrl());		
	    	Bitmap img = softReference.get();
	    	if( img != null ) {
	    		
	    		return img;
	    	}			
		}
		else if( tvshow_img.getUrl_small() != null && bitmapCache.containsKey(tvshow_img.getUrl_small())) {
			
			SoftReference<Bitmap>	softReference = bitmapCache.get(tvshow_img.getUrl_small());		
	    	Bitmap img = softReference.get();
	    	if( img != null ) {
	    		Logger.e("AsyncImageLoader", "loadImage..################################..从缓存中获取到节目海报...img = " + img );
	    		return img;
	    	}			
		}
		
		// Returns null while the poster loads. The callback later receives the bitmap, or null if
		// neither URL loaded.
		final Handler handler = new TvImageCallbackHandler(this, callback, tvshow_img);
		/** 新开线程执行 */
		new TvImageLoadThread(this, tvshow_img, handler).start();
		return null;
	}

	/**
	 * 同步加载节目海报
	 */
	public final Bitmap loadTvShowImageSync(TvPicture tvshow_img) {

		if (tvshow_img == null) {

			return null;
		}
		
		Bitmap img = null;
		
		if( tvshow_img.getUrl() != null && bitmapCache.containsKey(tvshow_img.getUrl())) {
			
			SoftReference<Bitmap>	softReference = bitmapCache.get(tvshow_img.getUrl());		
			img = softReference.get();
	    	if( img != null ) {
	    		return img;
	    	}			
		}
		else if( tvshow_img.getUrl_small() != null && bitmapCache.containsKey(tvshow_img.getUrl_small())) {
			
			SoftReference<Bitmap>	softReference = bitmapCache.get(tvshow_img.getUrl_small());
	    	img = softReference.get();
	    	
	    	if( img != null ) {
	    		Logger.e("AsyncImageLoader", "loadTvShowImageSync..################################..从缓存中获取到节目海报...img = " + img );
	    		return img;
	    	}			
		}
		
		// Blocks the caller and uses loadPicture. The full URL is tried before the small one, and
		// the URL that succeeds becomes the cache key; for example, a failing full URL and a
		// loadable small URL leave the image cached under the small URL.
		img = TvPictureLoader.loadPicture(tvshow_img.getUrl());
		if (img != null) {
			bitmapCache.put(tvshow_img.getUrl(), new SoftReference<Bitmap>(img));
			return img;
		}
		else {
			img = TvPictureLoader.loadPicture( tvshow_img.getUrl_small());
			if (img != null) {
				bitmapCache.put(tvshow_img.getUrl_small(), new SoftReference<Bitmap>(img));
				return img;
			}
		}
		return null;
	}
	
	/**
	 * 异步加载频道图标
	 */
	public final Bitmap loadChannelLogo(final String logo_url,
			final LogoCallback callback) {
		Logger.d("AsyncImageLoader", "loadChannelLogo.........logo_url = " + logo_url);
		
		if (logo_url == null) {

			return null;
		}
		
		if (logo_url != null && bitmapCache.containsKey(logo_url)) {
			
			SoftReference<Bitmap>	softReference = bitmapCache.get(logo_url);
			Logger.d("AsyncImageLoader", "loadChannelLogo....softReference = " + softReference);
	    	Bitmap img = softReference.get();
	    	if( img != null ) {
	    		return img;
	    	}
		}
		
		// No callback is made if the logo cannot be loaded, because LogoLoadThread posts only on
		// success.
		final Handler handler = new LogoCallbackHandler( this, logo_url, callback);		
		new LogoLoadThread(this, logo_url, handler).start();		
		return null;
	}

	/**
	 * 同步加载节目海报，先本地找，找不到则联网下载
	 */
	public final Bitmap loadTvShowImageLocal(TvPicture tvshow_img) {
		
		Logger.d("AsyncImageLoader", "loadImage....#############.....tvshow_img = ");

		if (tvshow_img == null) {

			return null;
		}
		
		Bitmap img = null;
		
		if( tvshow_img.getUrl() != null && bitmapCache.containsKey(tvshow_img.getUrl())) {
			
			SoftReference<Bitmap>	softReference = bitmapCache.get(tvshow_img.getUrl());
	    	img = softReference.get();
	    	
	    	if( img != null ) {
	    		return img;
	    	}			
		}
		else if( tvshow_img.getUrl_small() != null && bitmapCache.containsKey(tvshow_img.getUrl_small())) {
			
			SoftReference<Bitmap>	softReference = bitmapCache.get(tvshow_img.getUrl_small());
	    	img = softReference.get();
	    	
	    	if( img != null ) {
	    		Logger.e("AsyncImageLoader", "loadImage..################################..从缓存中获取到节目海报...img = " + img );
	    		return img;
	    	}			
		}
		
		// Same lookup and fallback order as loadTvShowImageSync, but it loads through
		// loadOrDownloadPicture, the loader TvImageLoadThread uses, and runs on the calling
		// thread.
		img = TvPictureLoader.loadOrDownloadPicture( tvshow_img.getUrl() );
		if (img != null) {
			bitmapCache.put(tvshow_img.getUrl(), new SoftReference<Bitmap>(img));
			return img;
		}
		else {
			img = TvPictureLoader.loadOrDownloadPicture( tvshow_img.getUrl_small());
			if (img != null) {
				bitmapCache.put(tvshow_img.getUrl_small(), new SoftReference<Bitmap>(img));
				return img;
			}
		}
		return null;
	}
}
