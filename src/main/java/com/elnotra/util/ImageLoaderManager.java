/*
 * Initialises the Universal Image Loader singleton once, with a 2 MB memory cache, an unlimited
 * disk cache under imageloader/Cache, three LIFO worker threads and lowered priority. It also
 * builds two shared sets of display options. Every static display method goes through
 * displayImageWithListener with the RGB_565 options. Until getInstance has run, those options are
 * null and the loader is not initialised.
 */
package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.elnotra.app.IControlApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoaderManager {
	
	 private	static ImageLoaderManager			instance;
	 /**
	  * Built lazily in getInstance and then shared. The RGB_565 set adds EXACTLY scaling, EXIF
	  * handling, view reset and a 300 ms fade. The ARGB_8888 set keeps full alpha with only memory
	  * and disk caching.
	  */
	 static 	DisplayImageOptions		optionsRgb565;
	 static 	DisplayImageOptions		optionsArgb8888;
	    
	    final static ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	    Map<Integer, DisplayImageOptions>		optionsByKey;
	    Context 		appContext;

	private ImageLoaderManager(Context context) {
		
		optionsByKey = new HashMap<Integer, DisplayImageOptions>();
		
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");

		appContext	=	IControlApplication.getAppContext();
	    
        // Priority is NORM_PRIORITY - 2, that is 5 - 2 = 3, below normal threads. LIFO loads the
        // most recently requested image first. denyCacheImageMultipleSizesInMemory keeps one
        // decoded size per URI in the 2 * 1024 * 1024 = 2,097,152-byte memory cache.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
            .denyCacheImageMultipleSizesInMemory()
            .memoryCacheSize(2 * 1024 * 1024)
            .tasksProcessingOrder(QueueProcessingType.LIFO).diskCache(new UnlimitedDiskCache(cacheDir))
            .threadPoolSize(3).defaultDisplayImageOptions(DisplayImageOptions.createSimple())
            .build();
        
        ImageLoader.getInstance().init(config);
	}

    /**
     * Synchronized so that construction and ImageLoader init happen once. Later calls ignore the
     * context argument but still create any options that are null.
     */
    public static synchronized ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
        	instance = new ImageLoaderManager(context);
        }
        
        if (optionsRgb565 == null) {
            optionsRgb565 = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new FadeInBitmapDisplayer(300))
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
        }
        if (optionsArgb8888 == null) {
            optionsArgb8888 = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();
        }
        return instance;
    }
    
    public static ImageLoader getImageLoader() {
    	
        return ImageLoader.getInstance();
    }
    
    public static void displayImage(ImageView view, String url) {
    	
    	displayImageWithListener(view, url, null);
    }
    
    /**
     * Wraps the view in ImageViewAware and passes the listener through, which may be null. RGB_565
     * uses 2 bytes per pixel against 4 for ARGB_8888.
     */
    public static void displayImageWithListener(ImageView view, String url,
            ImageLoadingListener listener) {
    	
        ImageLoader imageLoader = getImageLoader();
        DisplayImageOptions options = optionsRgb565;

        imageLoader.displayImage(url, new ImageViewAware(view), options, listener);
    }

    /**
     * Identical to displayImage.
     */
    public static void displayImageSimple(ImageView view, String url) {
    	
    	displayImageWithListener(view, url, null);
    }
}
