/*
 * Handler created by loadTvShowImageAsync on the caller's looper thread. It passes the bitmap in
 * each message to the ImageCallback, or null when the message carries none.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.tv.entity.TvPicture;
import com.ixtetro.icontrol.util.Logger;

final class TvImageCallbackHandler extends Handler {
	
	final		TvImageCache	fetcher;
	final		ImageCallback	callback;
	final		TvPicture		tvShow;
	
	TvImageCallbackHandler( TvImageCache fetcher, ImageCallback callback, TvPicture show ) {
		
		this.fetcher	=	fetcher;
		this.callback	=	callback;
		tvShow			=	show;
	}

	
	@Override
	public final void handleMessage(Message message) {
		Logger.d("AsyncImageLoader", "loadImage....handler...handleMessage...................");
		// TvImageLoadThread sends an empty message when neither poster URL loads, so failure
		// arrives here as onImageLoaded(null) rather than as no call.
		if (message.obj != null) {
			callback.onImageLoaded((Bitmap) message.obj);
		} else {
			callback.onImageLoaded(null);
		}
		Logger.w("AsyncImageLoader", "loadImage....handler...处理异步获取到图片消息，设置目标控件图片" );
	}
}
