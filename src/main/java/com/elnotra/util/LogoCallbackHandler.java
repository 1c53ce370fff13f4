/*
 * Handler bound to the looper of the thread that creates it. It passes the Bitmap carried in
 * message.obj to the stored LogoCallback, and it uses the URL only in its log line.
 */
package com.elnotra.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.ixtetro.icontrol.util.Logger;

final class LogoCallbackHandler extends Handler {

	final		TvImageCache	fetcher;
	final		String			logoUrl;
	final		LogoCallback	callback;
	
	LogoCallbackHandler( TvImageCache fetcher, String url, LogoCallback callback ) {
		
		this.fetcher	=	fetcher;
		this.logoUrl	=	url;
		this.callback	=	callback;
	}
	
	@Override
	public final void handleMessage(Message message) {
		
		Logger.d("AsyncImageLoader", "loadChannelLogo....handler...logoCallBack.imageLoaded....." + "img=" + message.obj +",logo_url=" + logoUrl);
		callback.onLogoLoaded((Bitmap) message.obj);
	}	
}
