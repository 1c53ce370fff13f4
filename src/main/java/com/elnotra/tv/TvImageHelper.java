/*
 * Displays programme pictures through ImageLoaderManager using the application context.
 * showTvshowImage prefers the full URL and falls back to the small one, and loadImageFitted skips
 * blank URLs. Both attach a listener that resizes the view to the screen width given to the
 * constructor.
 */
package com.elnotra.tv;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ericaapps.remote.controlbj.R;
import com.elnotra.app.IControlApplication;
import com.elnotra.entity.Size;
import com.elnotra.util.ImageLoaderManager;
import com.ixtetro.icontrol.tv.entity.TvPicture;

public final class TvImageHelper {
	
    static final ColorDrawable transparentDrawable = new ColorDrawable(android.graphics.Color.TRANSPARENT);
	
    Context context = IControlApplication.getAppContext();
    Size screenSize;
	
    public TvImageHelper(Size size) {
        this.screenSize = size;
    }
    
    /**
     * Leaves the view alone if it is null or has no layout params yet.
     */
    static void resetImageSize(ImageView img) {
        if (img != null) {
            ViewGroup.LayoutParams params = img.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                img.setLayoutParams(params);
            }
        }
    }
    
	public final void showTvshowImage(ImageView img, TvPicture img_obj) {
		if (img != null) {
			String url = null;
			// The small URL is used whenever the full one is null or blank, even if the small one
			// is null too.
			if (img_obj != null && (img_obj.getUrl() != null || img_obj.getUrl_small() != null)) {
				if (img_obj.getUrl() != null && !img_obj.getUrl().trim().equals("")) {
					url = img_obj.getUrl();
				}
				else {
					url = img_obj.getUrl_small();
				}
				
				ImageLoaderManager.getInstance(context)
				.displayImageWithListener(img, url, new TvImageLoadListener(this));
			}
			else {
                // With no picture data the default drawable is shown at full size.
                resetImageSize(img);
                img.setImageResource(R.drawable.img_tvshow_default);
			}
		}
	}
	
	/**
	 * No listener here, so the view keeps its current size.
	 */
	public final void showImage(ImageView img, String url) {
		ImageLoaderManager.getInstance(context).displayImage(img, url);
	}
	
	
	/**
	 * 加载图片，加载完成后按图片比例将显示宽度设为屏幕宽度。
	 */
	public final void loadImageFitted(ImageView img, String url) {
		if (img != null && url != null && !url.trim().equals("")) {
			ImageLoaderManager.getInstance(context)
					.displayImageWithListener(img, url, new TvImageDefaultListener(this));
		}
	}
	
	
}
