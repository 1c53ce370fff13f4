package com.example.autoscrollviewpager;

import android.content.Intent;
import android.graphics.Bitmap;

import com.ixtetro.icontrol.AdView;

/**
 * Puts a downloaded ad image into its page (AutoScrollPagerAdapter); a failed download leaves the
 * page as it is.
 */
final class AdImageCallback implements ImageCallback {
	private final AdView view;
	private final Intent intent;

	AdImageCallback(AdView view, Intent intent) {
		this.view = view;
		this.intent = intent;
	}

	@Override
	public final void onLoaded(Bitmap bitmap, String url) {
		if (bitmap != null) {
			view.setAdBitmap(bitmap, intent);
		}
	}
}
