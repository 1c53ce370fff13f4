/*
 * Starts itself when constructed and runs a looper that serves SkinShopIconHandler. It publishes
 * the handler to the activity while holding its own lock, then wakes any thread waiting on this
 * object.
 */
package com.elnotra.ott;

import android.os.Looper;
import android.util.Log;

final class SkinShopImageThread extends Thread {

	SkinShopImageThread(SkinTVShopActivity activity) {
		this.activity = activity;
		start();
	}

	@Override
	public final void run() {

		Looper.prepare();
		looper = Looper.myLooper();
		synchronized (this) {
			// The activity waits for this handler before it sends image requests.
			activity.imageHandler = new SkinShopIconHandler(this);
			notifyAll();
		}
		Looper.loop();
		Log.e("SkinTVShopActivity", "GetImageThread quit!");
	}

	public final Looper getLooper() {
		return looper;
	}

	private Looper looper;
	final SkinTVShopActivity activity;

}
