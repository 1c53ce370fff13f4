/*
 * Receives a channel logo loaded by LogoLoadThread through LogoCallbackHandler. It is not called
 * when loading yields null.
 */
package com.elnotra.util;

import android.graphics.Bitmap;

/**
 * 频道图标加载完成回调
 */
public interface LogoCallback {
	
	public void onLogoLoaded(Bitmap bitmap);
}
