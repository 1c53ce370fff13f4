/*
 * Background thread that loads one poster through loadOrDownloadPicture, trying the full URL and
 * then the small URL. It stores a soft reference in the TvImageCache map under whichever URL
 * succeeded. It then sends one message to the handler, with the bitmap in obj on success or with
 * obj null on failure.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tv.TvPictureLoader;
import com.ixtetro.icontrol.tv.entity.TvPicture;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;

final class TvImageLoadThread extends Thread {
	
	final		TvImageCache	fetcher;
	final		TvPicture		tvShow;
	final		Handler			handler;
	
	TvImageLoadThread( TvImageCache fetcher, TvPicture show, Handler handler ) {
		
		this.fetcher	=	fetcher;
		tvShow			=	show;
		this.handler	=	handler;
	}

	/**
	 * 先从本地文件系统找，找不到则联网下载
	 */
	@Override
	public final void run() {
		
		Logger.w("AsyncImageLoader", "loadImage..##############..开始异步（先本地文件系统寻找，没有联网下载）获取节目海报");
		
		Bitmap img = TvPictureLoader.loadOrDownloadPicture(tvShow.getUrl());
		if (img != null) {
			fetcher.bitmapCache.put(tvShow.getUrl(), new SoftReference<Bitmap>(img));
		} else {
			/** 若大图没有，则找缩略图 **/
			img = TvPictureLoader.loadOrDownloadPicture(tvShow.getUrl_small());
			// The small image is cached under the small URL, which is the second key the cache
			// methods check.
			if (img != null) {
				fetcher.bitmapCache.put(tvShow.getUrl_small(), new SoftReference<Bitmap>(img));
			}
		}
		
		if (img != null) {
			
			Logger.e("AsyncImageLoader", "loadImage..################################..获取到节目海报...img = " + img );
			
			// The receiving handler reads only obj, so what stays at its default.
			Message message = new Message();
			message.obj = img;
			handler.sendMessage(message);
			
		} else {
			
			Logger.i("AsyncImageLoader", "loadImage..@@@@@@@@@@@@@@@@@@@@@@@!!!!!!!!!!!!!!!!!!!!..未找到节目海报，");
			// obj stays null, and TvImageCallbackHandler turns that into onImageLoaded(null).
			Message message = new Message();
			handler.sendMessage(message);
		}
	}	
}
