/*
 * Works through the loader's pending URLs one per message, rescheduling itself every 3000 ms.
 */
package com.example.autoscrollviewpager;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.elnotra.util.MiscUtils;

final class RotationHandler extends Handler {
	final ImageLoader loader;

	RotationHandler(ImageLoader loader) {
		this.loader = loader;
	}

	private int index = 0;
	private volatile boolean busy = false;

	@Override
	public final void handleMessage(Message msg) {
		if (busy == false && loader.pendingUrls.size() != 0) {
			// Returning here schedules nothing, so rotation waits for the next addPendingUrl.
			if (	!MiscUtils.isWifiConnected(loader.context))
				return;
			busy = true;
			// Round robin: with 3 URLs and index 4, the position is 1.
			final int position = index % loader.pendingUrls.size();
			final String url = loader.pendingUrls.get(position);
			Integer times = loader.failureCounts.get(url);
			if (times != null && times >= loader.maxFailures) {
				// index is not advanced, so the next message takes the URL that shifted into this
				// slot.
				loader.pendingUrls.remove(url);
				busy = false;
				loader.handler.sendEmptyMessageDelayed(0, 3000);
				return;
			}
			Bitmap bmp = loader.loadBitmap(url, null);
			// Only a cache hit removes the URL. A miss queues a download and leaves the URL for a
			// later pass.
			if (bmp != null)
				loader.pendingUrls.remove(url);
			index++;
			busy = false;
			loader.handler.sendEmptyMessageDelayed(0, 3000);
		}
	}
}
