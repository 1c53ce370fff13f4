package com.elnotra.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.c.a.b.f_2;
import com.c.a.b.g_2;
import com.elnotra.app.IControlApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoaderManager {
	
	 private	static ImageLoaderManager			instance;
	 static 	d_2		optionsRgb565;
	 static 	d_2		optionsArgb8888;
	    
	    final static ColorDrawable transparentDrawable = new ColorDrawable(android.R.color.transparent);
	    Map<Integer, d_2>		optionsByKey;
	    Context 		appContext;

	/**
	 * Builds the loader configuration from the context and its cache directory. This runs once,
	 * for the first getInstance call.
	 */
	private ImageLoaderManager(Context context) {
		
		optionsByKey = new HashMap<Integer, d_2>();
		
		File cacheDir = com.c.a.c.h.a(context, "imageloader/Cache");

		appContext	=	IControlApplication.getAppContext();
	    
        g_2 config = new com.c.a.b.i(context).a()
            .b()
            .d()
            .a(com.c.a.b.a.h.LIFO$2bbc75bd).a(new com.c.a.a.a.a.b_2(cacheDir))
            .e().c()
            .f();
        
        f_2.a().a(config);
	}

    /**
     * Later calls ignore their context. Each options object is built once and then shared.
     */
    public static synchronized ImageLoaderManager getInstance(Context context) {
        if (instance == null) {
        	instance = new ImageLoaderManager(context);
        }
        
        if (optionsRgb565 == null) {
            optionsRgb565 = new e_2()
            .b()
            .c()
            .a()
            .d()
            .e()
            .f()
            .a(Bitmap.Config.RGB_565)
            .g();
        }
        if (optionsArgb8888 == null) {
            optionsArgb8888 = new e_2()
            .d()
            .e()
            .a(Bitmap.Config.ARGB_8888)
            .g();
        }
        return instance;
    }
    
    public static f_2 getImageLoader() {
    	
        return f_2.a();
    }
    
    /**
     * The static display methods rely on getInstance having run first, because it configures the
     * loader and sets optionsRgb565.
     */
    public static void displayImage(ImageView view, String url) {
    	
    	displayImageWithListener(view, url, null);
    }
    
    /**
     * Every display method here passes optionsRgb565, so images are decoded as RGB_565.
     */
    public static void displayImageWithListener(ImageView view, String url,
            com.c.a.b.f.a_2 listener) {
    	
        f_2 imageLoader = getImageLoader();
        d_2 options = optionsRgb565;

        imageLoader.a(url, new com.c.a.b.e.b_2(view), options, listener);
    }

    /**
     * Same behaviour as displayImage.
     */
    public static void displayImageSimple(ImageView view, String url) {
    	
    	displayImageWithListener(view, url, null);
    }
}
