/*
 * Background thread that loads one channel logo by URL and caches a soft reference to it under
 * that URL in the TvImageCache map. It then posts the bitmap to the handler as a message with what
 * 0. On a null result it neither caches nor posts, so a failed logo never reaches the callback.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.tv.TvPictureLoader;
import com.ixtetro.icontrol.util.Logger;

import java.lang.ref.SoftReference;

final class LogoLoadThread extends Thread {

	final			TvImageCache		fetcher;
	final			String				logoUrl;
	final			Handler				handler;
	
	LogoLoadThread( TvImageCache fetcher, String url, Handler handler ) {
		
		this.fetcher	=	fetcher;
		logoUrl			=	url;
		this.handler	=	handler;
	}
	
	@Override
	public final void run() {
		
		Bitmap img = TvPictureLoader.loadChannelLogo(logoUrl);
		if (img != null) {
			
			Logger.d("AsyncImageLoader", "异步获取logo....成功，放入。。SoftReference");
			// The image is cached before the message is sent, so a lookup made from the callback
			// already hits the cache.
			fetcher.bitmapCache.put(logoUrl, new SoftReference<Bitmap>(img));
			
			Message message = handler.obtainMessage(0, img);			
			handler.sendMessage(message);
			
		}
		
	}
}
